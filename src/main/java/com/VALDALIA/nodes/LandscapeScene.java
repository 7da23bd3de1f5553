/*
 * Uses the same aspect-ratio thresholds to pick a logical size and a background image folder. It
 * then scales the layer on each axis, so content laid out in logical coordinates fills the actual
 * window.
 */
package com.VALDALIA.nodes;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public abstract class LandscapeScene extends CCLayer {
	
	protected final int LOGIC_WIDTH;
	protected final int LOGIC_HEIGHT;
	protected final String PATH_BG;
	protected final String PATH_COMMON;
	
	protected final int TYPE; // 0 -> widescreen, 1 -> standard, 2 -> tablet
	protected final float SCALE_WIDTH;
	protected final float SCALE_HEIGHT;
	
	protected LandscapeScene() {
		// Set Anchor Point
		setAnchorPoint(0, 0);
		setPosition(0, 0);
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// For example, 1024x768 has a ratio of about 1.33, which falls through to the tablet
		// branch with 1024x768 and "img/tablet/".
		if (winSize.width / winSize.height >= 1.6) {
			LOGIC_WIDTH = 1136;
			LOGIC_HEIGHT = 640;
			PATH_BG = "img/wide/";
			TYPE = 0;
		} else if (winSize.width / winSize.height >= 1.5) {
			LOGIC_WIDTH = 960;
			LOGIC_HEIGHT = 640;
			PATH_BG = "img/nor/";
			TYPE = 1;
		} else {
		LOGIC_WIDTH = 1024;
			LOGIC_HEIGHT = 768;
			PATH_BG = "img/tablet/";
			TYPE = 2;
		}
		PATH_COMMON = "img/common/";
		// The two axes are scaled separately, so the scaling can be non-uniform. For example,
		// 800x480 (ratio about 1.67) maps to 1136x640, giving SCALE_WIDTH of about 0.704 and
		// SCALE_HEIGHT of 0.75.
		SCALE_WIDTH = winSize.width / LOGIC_WIDTH;
		SCALE_HEIGHT = winSize.height / LOGIC_HEIGHT;
		
		setScaleX(SCALE_WIDTH);
		setScaleY(SCALE_HEIGHT);
	}
	
}

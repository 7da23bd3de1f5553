/*
 * Chooses a logical design resolution from the window's width-to-height ratio and exposes it,
 * along with a layout TYPE code, to subclasses. For example, 1280x720 has a ratio of about 1.78,
 * which gives 1136x640 and TYPE 0.
 */
package com.VALDALIA.nodes;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public abstract class LandscapeLayer extends CCLayer {

	protected final int LOGIC_WIDTH;
	protected final int LOGIC_HEIGHT;
	protected final int TYPE; // 0 -> wide, 1 -> nor, 2 -> tab
	
	protected LandscapeLayer() {
		// Set Anchor Point
		setAnchorPoint(0, 0);
		setPosition(0, 0);
		final CGSize winSize = CCDirector.sharedDirector().winSize();
		// A ratio of exactly 1.6 counts as wide, and exactly 1.5 counts as normal.
		if (winSize.width / winSize.height >= 1.6) {
			LOGIC_WIDTH = 1136;
			LOGIC_HEIGHT = 640;
			TYPE = 0;
		} else if (winSize.width / winSize.height >= 1.5) {
			LOGIC_WIDTH = 960;
			LOGIC_HEIGHT = 640;
			TYPE = 1;
		} else {
			LOGIC_WIDTH = 1024;
			LOGIC_HEIGHT = 768;
			TYPE = 2;
		}
	}
	
}

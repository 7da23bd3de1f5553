/* Stand-in for the cocos2d engine's CCLayer: a full-screen node that may take touches. */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
	private boolean isTouchEnabled;

	public CCLayer() {
		isRelativeAnchorPoint = false;
		CGSize size = CCDirector.sharedDirector().winSize();
		setContentSize(size.width, size.height);
	}

	/**
	 * Only stores the flag; the engine's CCLayer also registers or unregisters the layer for
	 * touches.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
}

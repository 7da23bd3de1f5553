/* Stand-in for the cocos2d engine's CCSprite: a node showing a sprite frame, sized by it. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCSpriteFrame frame;

	public static CCSprite sprite(String path) {
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(path);
		return sprite(CCSpriteFrame.frame(tex, CGRect.make(0, 0, tex.getWidth(), tex.getHeight()), CGPoint.zero()));
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		CCSprite s = new CCSprite();
		s.setDisplayFrame(frame);
		return s;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		this.frame = frame;
		setContentSize(frame.getRect().size.width, frame.getRect().size.height);
	}

	public CCSpriteFrame displayedFrame() {
		return frame;
	}
}

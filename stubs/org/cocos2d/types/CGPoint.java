/* Stand-in for the cocos2d engine's CGPoint: a point in the engine's space (y up). */
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public static CGPoint ccp(float x, float y) {
		CGPoint p = new CGPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static CGPoint zero() {
		return ccp(0, 0);
	}

	public static float ccpDistance(CGPoint a, CGPoint b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}
}

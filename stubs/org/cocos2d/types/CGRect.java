/* Stand-in for the cocos2d engine's CGRect: an origin and a size. */
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(float x, float y, float width, float height) {
		origin = CGPoint.ccp(x, y);
		size = CGSize.make(width, height);
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, width, height);
	}

	public static boolean containsPoint(CGRect r, CGPoint p) {
		return p.x >= r.origin.x && p.x <= r.origin.x + r.size.width
				&& p.y >= r.origin.y && p.y <= r.origin.y + r.size.height;
	}
}

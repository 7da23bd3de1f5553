/* Stand-in for the cocos2d engine's CCRotateTo: turns its target to an angle in degrees. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCRotateBy {
	private final float end;

	private CCRotateTo(float duration, float angle) {
		super(duration, 0);
		end = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		// Turns by the plain difference; the engine's CCRotateTo takes the shorter way, within 180
		// degrees.
		angle = end - begin;
	}
}

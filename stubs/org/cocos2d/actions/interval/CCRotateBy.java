/* Stand-in for the cocos2d engine's CCRotateBy: turns its target by an angle in degrees. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCAction {
	protected float angle;
	protected float begin;

	protected CCRotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		begin = target.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(begin + angle * t);
	}
}

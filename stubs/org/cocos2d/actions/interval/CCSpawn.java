/* Stand-in for the cocos2d engine's CCSpawn: runs its actions together. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCAction {
	private final CCAction[] actions;

	private CCSpawn(float duration, CCAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static CCSpawn actions(CCAction... actions) {
		float duration = 0;
		for (CCAction a : actions) {
			duration = Math.max(duration, a.getDuration());
		}
		return new CCSpawn(duration, actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		for (CCAction a : actions) {
			a.start(target);
		}
	}

	@Override
	public void update(float t) {
		for (CCAction a : actions) {
			a.update(fraction(t * duration, a.getDuration()));
		}
	}
}

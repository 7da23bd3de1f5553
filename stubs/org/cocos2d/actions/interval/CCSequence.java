/* Stand-in for the cocos2d engine's CCSequence: runs its actions one after the other. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(float duration, CCAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		float duration = 0;
		for (CCAction a : actions) {
			duration += a.getDuration();
		}
		return new CCSequence(duration, actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		current = -1;
	}

	@Override
	public void update(float t) {
		float time = t * duration, begin = 0;
		for (int i = 0; i < actions.length; i++) {
			CCAction a = actions[i];
			if (i >= current) {
				if (i > current) {
					a.start(target);
					current = i;
				}
				a.update(fraction(time - begin, a.getDuration()));
				if (time < begin + a.getDuration()) {
					return;
				}
			}
			begin += a.getDuration();
		}
	}
}

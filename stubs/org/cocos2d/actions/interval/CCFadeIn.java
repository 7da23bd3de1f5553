/* Stand-in for the cocos2d engine's CCFadeIn: raises its target's opacity to 255. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCFadeIn extends CCAction {
	private CCFadeIn(float duration) {
		super(duration);
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	@Override
	public void update(float t) {
		target.setOpacity((int) (255 * t));
	}
}

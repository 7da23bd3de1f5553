/* Stand-in for the cocos2d engine's CCFadeOut: lowers its target's opacity to 0. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCFadeOut extends CCAction {
	private CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	public void update(float t) {
		target.setOpacity((int) (255 * (1 - t)));
	}
}

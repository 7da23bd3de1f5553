/* Stand-in for the cocos2d engine's CCEaseSineOut: runs its inner action fast first, slowing to the end. */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseSineOut extends CCAction {
	private final CCAction inner;

	private CCEaseSineOut(CCAction inner) {
		super(inner.getDuration());
		this.inner = inner;
	}

	public static CCEaseSineOut action(CCAction inner) {
		return new CCEaseSineOut(inner);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void update(float t) {
		inner.update((float) Math.sin(t * Math.PI / 2));
	}
}

/* Stand-in for the cocos2d engine's CCCallFuncN: calls target.selector(node) with the node that runs it. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCAction {
	private final Object callee;
	private final String selector;
	private boolean called;

	private CCCallFuncN(Object callee, String selector) {
		super(0);
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		called = false;
	}

	@Override
	public void update(float t) {
		if (!called) {
			called = true;
			CCNode.call(callee, selector, Object.class, target);
		}
	}
}

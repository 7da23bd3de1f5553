/* Stand-in for the cocos2d engine's CCMenuItem: a node that calls target.selector(item) when tapped. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean isEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Unlike the engine, this stub calls the selector even while the item is disabled.
	 */
	public void activate() {
		call(target, selector, Object.class, this);
	}
}

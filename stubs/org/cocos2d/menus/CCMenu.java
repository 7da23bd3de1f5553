/* Stand-in for the cocos2d engine's CCMenu: a layer of menu items that claims the touches on them. */
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	/** The enabled, visible item under the screen point, or null. */
	public CCMenuItem itemForTouch(CGPoint point) {
		for (CCNode n = this; n != null; n = n.getParent()) {
			if (!n.getVisible()) {
				return null;
			}
		}
		CGPoint p = convertToNodeSpace(point);
		for (int i = getChildren().size() - 1; i >= 0; i--) {
			CCMenuItem item = (CCMenuItem) getChildren().get(i);
			if (item.getVisible() && item.isEnabled() && CGRect.containsPoint(item.getBoundingBox(), p)) {
				return item;
			}
		}
		return null;
	}
}

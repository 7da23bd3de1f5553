/* Stand-in for the cocos2d engine's CCMenuItemSprite: a menu item shown by a normal and a selected sprite. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
	private CCSprite normalImage;

	/**
	 * The selected sprite is dropped, unlike the engine, which shows it while pressed.
	 */
	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(target, selector);
		setNormalImage(normal);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, target, selector);
	}

	public void setNormalImage(CCSprite image) {
		normalImage = image;
		setContentSize(image.getContentSize().width, image.getContentSize().height);
	}

}

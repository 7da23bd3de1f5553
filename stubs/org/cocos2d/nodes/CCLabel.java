/* Stand-in for the cocos2d engine's CCLabel: a node holding a text, its font and colour. Nothing is drawn. */
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private String text;
	private ccColor3B color = ccColor3B.ccWHITE;

	/** An empty font name is the default font; any other is a font file of the assets. */
	public static CCLabel makeLabel(String text, String font, float size) {
		// Size and font are not kept, unlike the engine's label.
		if (font.length() > 0) {
			Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), font);
		}
		CCLabel label = new CCLabel();
		label.text = text;
		return label;
	}

	public void setString(String text) {
		this.text = text;
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

}

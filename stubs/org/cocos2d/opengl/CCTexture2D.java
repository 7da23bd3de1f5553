/* Stand-in for the cocos2d engine's CCTexture2D: an image of the app's assets, of which only the size is read. */
package org.cocos2d.opengl;

public class CCTexture2D {
	private final String path;
	private final int width, height;

	public CCTexture2D(String path, int width, int height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}

/* Stand-in for the cocos2d engine's CCTextureCache: reads each image's size from the assets once. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D tex = textures.get(path);
		if (tex == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the image's size is read, with no pixels decoded, unlike the engine's cache,
			// which makes a texture of the image.
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("missing image " + path, e);
			}
			tex = new CCTexture2D(path, options.outWidth, options.outHeight);
			textures.put(path, tex);
		}
		return tex;
	}
}

/*
 * Fills the bitmap of each Texture in an atlas's queue from its asset path, resizing it by
 * GameUtil's screen scale. It then marks the queue as loaded.
 */
package com.jallatix.dog.crazy.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jallatix.dog.crazy.main.GameUtil;

import java.io.IOException;
import java.io.InputStream;

public class TextureManager {

	/**
	 * Decodes each queued texture from its asset path, scaled by GameUtil's screen scale.
	 */
	public static void load(Context context, TextureAtlas atlas) {
		// The queue yields plain Objects, so anything that isn't a Texture fails the cast.
		for (Object o : atlas.getQueue()) {
			Texture t = (Texture) o;
			try (InputStream in = context.getAssets().open(t.path)) {
				Bitmap b = BitmapFactory.decodeStream(in);
				// Each side is multiplied by the scale and truncated. A 120-pixel width at 320/480
				// becomes 80. Math.max keeps a side from reaching 0, which createScaledBitmap
				// rejects.
				t.tex = Bitmap.createScaledBitmap(b,
						Math.max(1, (int) (b.getWidth() * GameUtil.bitmpScaleX)),
						Math.max(1, (int) (b.getHeight() * GameUtil.bitmpScaleY)), true);
				// Set only after a successful decode, so a texture whose asset fails stays not
				// loaded.
				t.isLoaded = true;
			} catch (IOException ex) {
				Log.e("Candroid", "Can't find/load Texture: " + t.path);
			}
		}
		// Set even when some textures failed to load.
		atlas.loadedQueue = true;
	}
}

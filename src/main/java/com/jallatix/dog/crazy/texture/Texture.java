/*
 * Wraps a Bitmap, or only an asset path, and can slice the bitmap into a grid of equal tiles, each
 * its own Texture.
 */
package com.jallatix.dog.crazy.texture;

import android.graphics.Bitmap;

public class Texture {
	public Bitmap tex = null;
	public boolean isLoaded = false;
	public String path;
	
	public Texture(Bitmap texture) {
		tex = texture;
	}
	
	public Texture(String path) {
		this.path = path;
	}
	
	public Texture[] cut(int w, int h) {
		Texture[] subTextures = new Texture[w*h];
		// Integer division drops the remainder: a 100-pixel width cut 3 ways gives 33-pixel tiles,
		// and the last pixel column is unused.
		int cutWidth = tex.getWidth() / w;
		int cutHeight = tex.getHeight() / h;
		int i = 0, x = 0, y = 0;
		
		for(int j = 1; j <= h; j++, x = 0) {
			for(int u = 0; u < w; u++) {
				if(x + cutWidth <= tex.getWidth()) {				
					subTextures[i] = new Texture(Bitmap.createBitmap(tex, x, y, cutWidth, cutHeight));
					x += cutWidth;	
					i++;
				}		
			}
			// y moves down one tile row only while another full row still fits.
			y = (y + cutHeight <= tex.getHeight()) ? (y+cutHeight) : y;
		}
		// the last tile is replaced by a blank bitmap of the same size
		subTextures[subTextures.length - 1] = new Texture(Bitmap.createBitmap(subTextures[subTextures.length - 1].tex.getWidth(), 
									subTextures[subTextures.length - 1].tex.getHeight(),  Bitmap.Config.RGB_565));
		return subTextures;
	}
	
	public void recycle() {
		// tex becomes null afterwards, so cut needs a new bitmap first.
		tex.recycle();
		tex = null;
	}
}

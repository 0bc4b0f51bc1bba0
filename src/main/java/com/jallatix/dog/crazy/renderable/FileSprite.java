/*
 * Holds asset paths for a sprite and an optional shadow and draws them by decoding the asset files
 * on every draw() call, shadow first so the sprite lands on top. Each decoded bitmap is recycled
 * right after drawing, and both streams are closed in the finally block.
 */
package com.jallatix.dog.crazy.renderable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import com.jallatix.dog.crazy.Renderable;
import com.jallatix.dog.crazy.texture.Texture;

import java.io.IOException;
import java.io.InputStream;

public class FileSprite extends Renderable {
	public String sprite = null;
	public boolean isVisible = true;
	public String shadow = null;
	public boolean hasShadow = false;
	private Context mcontext;

	public FileSprite(Context mcontext, Texture t, int x, int y) {
		super();

		this.x = x;
		this.y = y;
		this.mcontext=mcontext;
		sprite = t.path;

	}

	public FileSprite(Context mcontext, Texture t, boolean hasShadow,
			Texture shadow, int x, int y) {
		super();

		this.x = x;
		this.y = y;
		this.mcontext=mcontext;
		sprite = t.path;
		this.hasShadow = hasShadow;
		this.shadow = shadow.path;

	}

	public void draw(Canvas canvas) {
		InputStream spriteStream = null;
		InputStream shadowStream = null;
		if (isVisible) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
			try {
				if (hasShadow) {
					Log.e("Candroid", "::::: draw  shadow :::: "+shadow);
					shadowStream = mcontext.getResources().getAssets().open(shadow);
					Bitmap shadowBitmap = BitmapFactory.decodeStream(shadowStream, null, options);
					// The destination rectangle runs from the canvas origin to (x, y), so x and y
					// set the scaled size rather than an offset; x=200, y=100 stretches the image
					// to 200x100 at the top-left.
					canvas.drawBitmap(shadowBitmap, null, new RectF(0, 0,(int) x,(int) y), null);
					shadowBitmap.recycle();
				}
				spriteStream = mcontext.getResources().getAssets().open(sprite);
				Bitmap spriteBitmap = BitmapFactory.decodeStream(spriteStream, null, options);
				// 画布,图片原图RECT,目标RECT
				canvas.drawBitmap(spriteBitmap, null, new RectF(0, 0,(int) x,(int) y), null);
				spriteBitmap.recycle();
			} catch (IOException ex) {
				Log.e("Candroid", "Can't find/load Texture: " + sprite);
				ex.printStackTrace();
			} finally {
				if (spriteStream != null) {
					try {
						spriteStream.close();
					} catch (IOException e) {
						Log.d("Candroid", "Can't close BitmapInputStream");
					}
				}
				if (hasShadow&&shadowStream != null) {
					try {
						shadowStream.close();
					} catch (IOException e) {
						Log.d("Candroid", "Can't close BitmapInputStream");
					}
				}
			}

		}
	}

	/**
	 * Only clears the path strings; no bitmap is kept between draws, so there is nothing else to
	 * free.
	 */
	public void recycle() {
		if (sprite != null) {
			sprite=null;
		}
		if (shadow != null) {
			shadow=null;
		}

	}

	public void setVisibility(boolean isVisible) {
		this.isVisible = isVisible;

	}

	public void update() {
		super.update();
	}

}

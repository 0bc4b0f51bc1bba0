/*
 * Keeps a texture and a destination rectangle fixed from the display size at construction.
 */
package com.jallatix.dog.crazy.background;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.jallatix.dog.crazy.texture.Texture;

/**
 * One texture stretched over the whole screen.
 */
public class FixedBackground implements Background {
	private Texture texture;
	private Rect screen;

	public FixedBackground(Texture texture, DisplayMetrics metrics) {
		this.texture = texture;
		// The rectangle runs from (0, 0) to the pixel size; a 320x470 display gives Rect(0, 0,
		// 320, 470).
		screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
	}

	@Override
	public void draw(Canvas canvas) {
		// A null source rectangle takes the whole bitmap; a null paint draws with default
		// settings.
		canvas.drawBitmap(texture.tex, null, screen, null);
	}
}

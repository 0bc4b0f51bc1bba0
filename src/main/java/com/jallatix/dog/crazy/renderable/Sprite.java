/*
 * Holds a texture and a top-left position inherited from Renderable, draws the bitmap there
 * unscaled, and tests points against the bitmap's bounds.
 */
package com.jallatix.dog.crazy.renderable;

import android.graphics.Canvas;

import com.jallatix.dog.crazy.Renderable;
import com.jallatix.dog.crazy.texture.Texture;

/**
 * A texture's bitmap drawn at (x, y).
 */
public class Sprite extends Renderable {
	private Texture texture;

	public Sprite(Texture texture, int x, int y) {
		super();
		this.texture = texture;
		this.x = x;
		this.y = y;
	}

	/**
	 * Left and top edges count as inside, right and bottom as outside. A 53x47 bitmap at (3, 293)
	 * covers x 3 to 55 and y 293 to 339.
	 */
	public boolean pointOnSprite(int px, int py) {
		return px >= x && px < x + texture.tex.getWidth()
				&& py >= y && py < y + texture.tex.getHeight();
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(texture.tex, x, y, null);
	}
}

package com.jallatix.dog.crazy;

import android.graphics.Canvas;

/**
 * Anything the renderer updates and draws once a frame, at position (x, y).
 */
public abstract class Renderable {
	public float x, y;

	public void update() {
	}

	public abstract void draw(Canvas canvas);
}

/*
 * Declares the drawFrame callback, which gets the Canvas for one frame.
 */
package com.jallatix.dog.crazy.renderer;

import android.graphics.Canvas;

public interface Renderer {
	/**
	 * Interface fields are implicitly static and final, so fps is a constant zero.
	 */
	public int fps = 0;
	public void drawFrame(Canvas canvas);
}

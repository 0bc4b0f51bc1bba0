/*
 * Something drawn onto a frame's canvas, beneath everything else.
 */
package com.jallatix.dog.crazy.background;

import android.graphics.Canvas;

public interface Background {
	public void draw(Canvas canvas);
}

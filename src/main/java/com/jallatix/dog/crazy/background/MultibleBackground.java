package com.jallatix.dog.crazy.background;

import android.graphics.Canvas;

/**
 * Draws its backgrounds in turn, the first one lowest.
 */
public class MultibleBackground implements Background {
	private Background[] backgrounds;

	public MultibleBackground(Background[] backgrounds) {
		this.backgrounds = backgrounds;
	}

	@Override
	public void draw(Canvas canvas) {
		for (Background b : backgrounds)
			b.draw(canvas);
	}
}

/*
 * Implements the Renderer contract with a drawFrame that draws nothing on the canvas.
 */
package com.jallatix.dog.crazy.renderer;

import android.graphics.Canvas;

public class AdvancedRenderer implements Renderer {

	@Override
	public void drawFrame(Canvas canvas) {
		
	}
}

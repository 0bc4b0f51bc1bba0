package com.jallatix.dog.crazy.renderer;

import android.graphics.Canvas;

import com.jallatix.dog.crazy.Renderable;
import com.jallatix.dog.crazy.background.Background;

import java.util.ArrayList;

/**
 * Updates and draws every renderable in the order added, over the background. The background is
 * drawn on the first frame and again on the frame after setReRender.
 */
public class SurfaceRenderer implements Renderer {
	private ArrayList<Renderable> renderables = new ArrayList<Renderable>();
	private Background background;
	private volatile boolean reRender = true;

	public void addRenderable(Renderable renderable) {
		renderables.add(renderable);
	}

	public void setBackground(Background background) {
		this.background = background;
		reRender = true;
	}

	public void setReRender() {
		reRender = true;
	}

	@Override
	public void drawFrame(Canvas canvas) {
		if (reRender && background != null) {
			reRender = false;
			background.draw(canvas);
		}
		for (Renderable r : renderables) {
			r.update();
			r.draw(canvas);
		}
	}
}

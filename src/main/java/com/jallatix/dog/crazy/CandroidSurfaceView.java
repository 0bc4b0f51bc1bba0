/*
 * Runs a background thread that, about every 16 ms, has the renderer draw one frame onto the
 * holder's canvas. Frames are drawn only while the surface exists. surfaceCreated and
 * setRendererAndStart both call startDrawing, so the thread starts once both a surface callback
 * and a renderer are in place, whichever comes last. onDestroy ends the thread by clearing
 * drawThread and interrupting it. Touch-down events reach onTouchDown, which subclasses override.
 */
package com.jallatix.dog.crazy;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallatix.dog.crazy.renderer.Renderer;

/**
 * A SurfaceView whose drawing thread has the renderer draw a frame on the holder's canvas while
 * the surface exists.
 */
public class CandroidSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Sleep between frames in milliseconds, so at most about 62 frames a second, fewer when
	 * drawing takes time.
	 */
	private static final long FRAME_DELAY = 16;
	private Renderer renderer;
	/**
	 * The loop runs only while this field names its own thread, so clearing it or replacing it
	 * makes an old loop exit at its next check.
	 */
	private volatile Thread drawThread;
	/**
	 * Written by the surface callbacks on the UI thread and read by the draw thread, hence
	 * volatile.
	 */
	private volatile boolean hasSurface = false;

	public CandroidSurfaceView(Context context, DisplayMetrics metrics) {
		super(context);
		getHolder().addCallback(this);
		setFocusable(true);
	}

	public void setRendererAndStart(Renderer renderer) {
		this.renderer = renderer;
		startDrawing();
	}

	/**
	 * Synchronized so two callers can't both see null and start two threads. The renderer is
	 * assigned before start, and Thread.start makes it visible to the new thread.
	 */
	private synchronized void startDrawing() {
		if (drawThread == null && renderer != null) {
			drawThread = new Thread(this::drawLoop, "CandroidDraw");
			drawThread.start();
		}
	}

	private void drawLoop() {
		SurfaceHolder holder = getHolder();
		// Without a surface the loop only sleeps, so the thread outlives surfaceDestroyed and
		// resumes drawing once hasSurface is true again.
		while (Thread.currentThread() == drawThread) {
			if (hasSurface) {
				Canvas canvas = holder.lockCanvas();
				// lockCanvas can return null, for example when the surface is not ready; that
				// frame is skipped.
				if (canvas != null) {
					try {
						renderer.drawFrame(canvas);
					} finally {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
			try {
				Thread.sleep(FRAME_DELAY);
			} catch (InterruptedException e) {
				// onDestroy's interrupt lands here. An interrupt that arrives during drawing stays
				// pending and makes the next sleep throw at once.
				return;
			}
		}
	}

	/**
	 * Ends the drawing thread; a surface created again starts a new one.
	 */
	public synchronized void onDestroy() {
		Thread t = drawThread;
		// Cleared before the interrupt so the loop condition fails even if the thread is not
		// sleeping.
		drawThread = null;
		if (t != null)
			t.interrupt();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Only the first finger down and later extra fingers are passed on, with the coordinates
		// of the pointer that caused the event; moves and ups are ignored.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			int i = event.getActionIndex();
			onTouchDown((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
		}
		// Returning true keeps the rest of each gesture coming to this view.
		return true;
	}

	/**
	 * Empty by default; subclasses override it to react to touches.
	 */
	public void onTouchDown(int x, int y, int pointerId) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		startDrawing();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only stops drawing; the thread keeps running until onDestroy.
		hasSurface = false;
	}
}

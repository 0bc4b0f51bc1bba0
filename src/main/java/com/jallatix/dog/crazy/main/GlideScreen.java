package com.jallatix.dog.crazy.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The pet screen's gestures: a sideways fling on the dog turns it.
 */
public class GlideScreen extends GestureDetector.SimpleOnGestureListener {
	static GestureDetector mDetector;
	private MySurfaceView view;
	private PointingStick ps;

	public GlideScreen(MySurfaceView view) {
		this.view = view;
		ps = new PointingStick(view.dismetric);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Not while the prologue plays, as in onTouchDown.
		if (e1 == null || !view.isFirstComing
				|| ps.touchLocale((int) e1.getX(), (int) e1.getY()) == 0
				|| Math.abs(velocityX) <= Math.abs(velocityY))
			return false;
		view.stopAnimation();
		if (velocityX < 0) {
			view.petAni_trunl.start();
			view.mStatus = State.TURN_LEFT;
		} else {
			view.petAni_trunr.start();
			view.mStatus = State.TURN_RIGHT;
		}
		view.gThread.setStopFlag();
		view.mcontext.stopRecord();
		return true;
	}
}

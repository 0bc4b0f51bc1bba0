/*
 * Routes touches to GlideScreen's static detector and returns whether it consumed them.
 */
package com.jallatix.dog.crazy.main;

import android.view.MotionEvent;
import android.view.View;

class ScreenTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return GlideScreen.mDetector.onTouchEvent(event);
	}

}

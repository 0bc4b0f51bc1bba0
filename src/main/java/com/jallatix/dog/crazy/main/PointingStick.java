package com.jallatix.dog.crazy.main;

import android.util.DisplayMetrics;

/**
 * Tells which part of the dog a touch falls on, by regions given as fractions of the screen.
 */
public class PointingStick {
	private int width, height;

	public PointingStick(DisplayMetrics metrics) {
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	/**
	 * 1 head, 2 belly, 3 left foot, 4 right foot, 0 elsewhere.
	 */
	public int touchLocale(int x, int y) {
		float fx = (float) x / width, fy = (float) y / height;
		if (fx >= 0.3f && fx <= 0.7f && fy >= 0.14f && fy < 0.37f)
			return 1;
		if (fx >= 0.25f && fx <= 0.75f && fy >= 0.4f && fy < 0.68f)
			return 2;
		if (fy >= 0.72f && fy <= 0.88f && fx >= 0.25f && fx <= 0.75f)
			return fx < 0.5f ? 3 : 4;
		return 0;
	}
}

/*
 * Mutable holder pairing a bitmap with two coordinate-and-value sets.
 */
package com.jallatix.dog.crazy.puzzle;

import android.graphics.Bitmap;

public class Picture {
	public Bitmap bitamp;

	public int x;
	public int y;

	public int ox;
	public int oy;

	public int value;
	public int oValue;
}

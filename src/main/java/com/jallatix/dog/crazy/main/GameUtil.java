package com.jallatix.dog.crazy.main;

/**
 * The screen against the 480x800 that the button offsets and textures are made for.
 */
public class GameUtil {
	public static float bitmpScaleX = 1f;
	public static float bitmpScaleY = 1f;
}

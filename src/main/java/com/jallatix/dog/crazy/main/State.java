/*
 * Int constants naming sixteen states, numbered 0 through 15 with no gaps, so a state value can
 * index a 16-entry array or drive a switch directly.
 */
package com.jallatix.dog.crazy.main;

public class State {
	public static final int IDLE1 = 0;
	public static final int TURN_RIGHT = 1;
	public static final int TURN_LEFT = 2;
	public static final int TOUCH_HEAD = 3;
	public static final int TOUCH_BELLY = 4;
	public static final int TOUCH_FEET1 = 5;
	public static final int TOUCH_FEET2 = 6;
	public static final int ACTION1 = 7;
	public static final int ACTION2 = 8;
	public static final int ACTION3 = 9;
	public static final int ACTION4 = 10;
	public static final int ACTION5 = 11;


	/**
	 * PROLOGUE continues at 12 right after ACTION5, which keeps the numbering contiguous.
	 */
	public static final int PROLOGUE = 12;
	public static final int SPEAK = 13;
	public static final int IDLE2 = 14;
	public static final int IDLE3 = 15;
}

/*
 * Robolectric tests for touches on MainActivity's MySurfaceView: the prologue's hold on touches,
 * the body and action-button areas, sideways flings, the rate dialog and the question asked on
 * back. start() builds the activity and creates the surface before each test, and most tests then
 * call stopAnimation so that touches are acted on. Heard takes the place of an animation's sound
 * manager and logs each sound with the frame it fell on. playThrough steps an animation to its end
 * so its whole sound list can be compared as one string.
 */
package com.jallatix.dog.crazy.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jallatix.dog.crazy.Device;
import com.jallatix.dog.crazy.renderable.FileAnimation;
import com.jallatix.dog.crazy.sound.SFXManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PetScreenTest {
	MainActivity activity;
	MySurfaceView view;

	@Before
	public void start() {
		Device.microphone();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = activity.view;
		// Creating the surface by hand starts the prologue, which the first test finds already
		// running.
		view.surfaceCreated(view.getHolder());
	}

	/**
	 * Heard records sounds instead of playing them, so a test can read which sounds fired and
	 * when.
	 */
	static class Heard extends SFXManager {
		List<String> names = new ArrayList<String>();
		FileAnimation animation;

		Heard(Context context, FileAnimation animation) {
			super(context);
			this.animation = animation;
			// Setting animation.sfx routes that one animation's sound calls to this object.
			animation.sfx = this;
		}

		@Override
		public void play(String name) {
			// Each entry reads "frame name", for example "10 HEAD" for a sound played on frame 10.
			names.add(animation.currentFrameCounter + " " + name);
		}
	}

	/** Plays the animation to its end; answers the sounds it played, with their frames. */
	String playThrough(FileAnimation animation) {
		Heard heard = new Heard(activity, animation);
		// The loop ends only when the animation clears isStarted at its last frame.
		while (animation.isStarted)
			animation.nextFrame();
		return String.join(",", heard.names);
	}

	/**
	 * A down and then an up 5 ms later at the same point, which makes a plain tap.
	 */
	void touch(float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void prologueHoldsTouchesUntilItEndsThenIdles() {
		assertTrue(view.petAni_prologue.isStarted);
		assertEquals(State.PROLOGUE, view.mStatus);
		// A head tap while the prologue plays must not start the head animation.
		touch(160, 117);
		assertFalse(view.petAni_head.isStarted);
		// The prologue plays one sound, on frame 2, and when it ends it hands over to one of the
		// three idle animations.
		assertEquals("2 PROLOGUE", playThrough(view.petAni_prologue));
		assertTrue(view.petAni_idle1.isStarted || view.petAni_idle2.isStarted || view.petAni_idle3.isStarted);
		assertTrue(view.mStatus == State.IDLE1 || view.mStatus == State.IDLE2 || view.mStatus == State.IDLE3);
		// Once the dog is idle, the same head tap starts petAni_head and stops the idle animation.
		touch(160, 117);
		assertTrue(view.petAni_head.isStarted);
		assertFalse(view.petAni_idle1.isStarted || view.petAni_idle2.isStarted || view.petAni_idle3.isStarted);
	}

	/**
	 * Taps, then checks that the animation started, the mStatus value and the animation's full
	 * sound list; State's constants are passed as ints.
	 */
	void check(float x, float y, FileAnimation animation, int status, String sounds) {
		touch(x, y);
		assertTrue(animation.isStarted);
		assertEquals(status, view.mStatus);
		assertEquals(sounds, playThrough(animation));
	}

	@Test
	public void bodyAndActionButtonsPlayTheirAnimationsAndSounds() {
		view.stopAnimation();
		check(160, 117, view.petAni_head, State.TOUCH_HEAD, "10 HEAD");
		check(160, 249, view.petAni_laugh, State.TOUCH_BELLY, "2 LAUGH");
		check(118, 376, view.petAni_left, State.TOUCH_FEET1, "1 LEFT");
		check(202, 376, view.petAni_right, State.TOUCH_FEET2, "2 RIGHT");
		// The action buttons sit in two columns, at x 30 and x 286, with rows 50 apart; each
		// animation plays later sounds at the frames listed before their names.
		check(30, 316, view.petAni_action1, State.ACTION1, "2 ACTION1,65 ACTION1_66");
		check(30, 366, view.petAni_action2, State.ACTION2, "1 ACTION2,56 ACTION2_66");
		check(30, 416, view.petAni_action3, State.ACTION3, "5 ACTION3,67 ACTION3_72,119 ACTION3_136");
		check(286, 316, view.petAni_action4, State.ACTION4, "1 ACTION4,70 ACTION4_67");
		check(286, 366, view.petAni_action5, State.ACTION5, "1 ACTION5,70 ACTION5_70");
		// (250, 200) hits no area, so neither the head nor the laugh animation starts.
		touch(250, 200);
		assertFalse(view.petAni_head.isStarted || view.petAni_laugh.isStarted);
	}

	/**
	 * Down, a move to the midpoint, then an up 20 ms after the down; y drifts by only 1 per event,
	 * so the gesture runs almost level across the belly row.
	 */
	void fling(float fromX, float toX) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 249, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 250, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 251, 0));
	}

	@Test
	public void sidewaysFlingTurnsTheDog() {
		// During the prologue the fling is ignored.
		fling(200, 100);
		assertFalse("not during the prologue", view.petAni_trunl.isStarted);
		view.stopAnimation();
		// A right-to-left fling (x 200 to 100) turns left; although it starts at belly height, it
		// must not count as a belly tap.
		fling(200, 100);
		assertTrue(view.petAni_trunl.isStarted);
		assertFalse(view.petAni_laugh.isStarted);
		assertEquals(State.TURN_LEFT, view.mStatus);
		// The opposite fling turns right and stops the left turn.
		fling(100, 200);
		assertTrue(view.petAni_trunr.isStarted);
		assertFalse(view.petAni_trunl.isStarted);
		assertEquals(State.TURN_RIGHT, view.mStatus);
	}

	@Test
	public void tipOpensRateDialog() {
		view.stopAnimation();
		// (286, 416) is the right column's next row below ACTION5; a press there opens the rate
		// dialog.
		touch(286, 416);
		// Rate starts this app's store page and closes the dialog.
		ShadowDialog.getLatestDialog().findViewById(com.jallatix.dog.crazy.R.id.rateBtn).performClick();
		assertEquals("market://details?id=com.jallatix.dog.crazy",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A second press shows the dialog again; close dismisses it without starting anything.
		touch(286, 416);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(com.jallatix.dog.crazy.R.id.closeBtn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	AlertDialog back() {
		// onKeyDown must report the back key as handled and show an AlertDialog instead of
		// leaving.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backAsksBeforeExit() {
		// The negative button only dismisses the dialog; idling lets the dismissal finish.
		back().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = back();
		// The exit is caught by a SecurityManager whose checkExit throws, so the test sees status
		// 0 without the JVM stopping; the empty checkPermission allows the manager to be set and
		// cleared.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The manager is cleared in finally, so later tests run without it.
			System.setSecurityManager(null);
		}
		// The positive button also dismisses the dialog.
		assertFalse(dialog.isShowing());
	}
}

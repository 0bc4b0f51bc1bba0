/*
 * Robolectric tests for talking back. The activity records while the dog is idle, a loud stretch
 * starts the listen animation, and quiet afterwards leads to sound being written to an AudioTrack
 * while the speak animation runs. Each test sets Device.loudness before each step, and it starts
 * at 0 so that setup hears nothing. start() plays the prologue to its end so the dog is idle.
 * hear() registers a listener on each AudioTrack write, and stop() stops recording and removes
 * that listener so no test leaks into the next. waitFor polls because recording and playback run
 * on their own threads.
 */
package com.jallatix.dog.crazy.main;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.jallatix.dog.crazy.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TalkBackTest {
	/**
	 * Kept so that a test can pause, stop, restart and resume the same activity.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;
	MySurfaceView view;
	/**
	 * Filled by the AudioTrack listener on the playback thread.
	 */
	List<String> written = new ArrayList<String>();
	ShadowAudioTrack.OnAudioDataWrittenListener listener;

	@Before
	public void start() {
		Device.microphone();
		Device.loudness = 0;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.view;
		view.surfaceCreated(view.getHolder());
		// Ends the prologue so that the dog is idle and able to listen.
		while (view.petAni_prologue.isStarted)
			view.petAni_prologue.nextFrame();
	}

	@After
	public void stop() {
		activity.stopRecord();
		ShadowAudioTrack.removeAudioDataListener(listener);
	}

	void hear(ShadowAudioTrack.OnAudioDataWrittenListener l) {
		listener = l;
		ShadowAudioTrack.addAudioDataListener(l);
	}

	/**
	 * Polls every 10 ms up to 500 times, about five seconds, then asserts once more so that a
	 * timeout fails.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void loudThenQuietIsSpokenBackThenListensAgain() throws Exception {
		// Each write logs mStatus, whether speak is running, and the track's sample rate.
		hear((track, bytes, format) -> written.add(view.mStatus + " " + view.petAni_speak.isStarted
				+ " " + format.getSampleRate()));
		Device.loudness = 5000;
		waitFor(() -> view.petAni_listen.isStarted);
		assertFalse(view.petAni_idle1.isStarted || view.petAni_idle2.isStarted || view.petAni_idle3.isStarted);
		Device.loudness = 0;
		waitFor(() -> !written.isEmpty()); // gThread is the playback's from here on
		// Joining gThread waits for playback to end before the final state is checked.
		view.gThread.join(5000);
		// The first write happens while speak runs, with mStatus at 13 and a track at 12000 Hz.
		assertEquals("13 true 12000", written.get(0));
		assertFalse(view.petAni_speak.isStarted);
		assertTrue(view.petAni_idle1.isStarted || view.petAni_idle2.isStarted || view.petAni_idle3.isStarted);
		// After playback the recorder listens again.
		Device.loudness = 5000;
		waitFor(() -> view.petAni_listen.isStarted);
	}

	@Test
	public void touchStopsPlayback() throws Exception {
		// writing tells the test that playback has begun; touched holds that first write until the
		// touch is sent, so the touch lands in the middle of playback.
		CountDownLatch writing = new CountDownLatch(1), touched = new CountDownLatch(1);
		hear((track, bytes, format) -> {
			written.add("piece");
			writing.countDown();
			try {
				// An interrupt is swallowed, and the write then returns.
				touched.await();
			} catch (InterruptedException e) {
			}
		});
		Device.loudness = 5000;
		waitFor(() -> view.petAni_listen.isStarted);
		Device.loudness = 0;
		writing.await();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 117, 0));
		touched.countDown();
		view.gThread.join(5000);
		// Only the held write happened, because the touch stopped playback before a second piece
		// was written.
		assertEquals(1, written.size());
		// The touch is handled as a head tap, which takes over from speak.
		assertEquals(State.TOUCH_HEAD, view.mStatus);
		assertTrue(view.petAni_head.isStarted);
		assertFalse(view.petAni_speak.isStarted);
	}

	@Test
	public void quietNeverListensAndOneRecorderAtATime() throws Exception {
		// recorder is private and read by reflection; setup has already made one.
		Object recorder = ReflectionHelpers.getField(activity, "recorder");
		assertNotNull(recorder);
		activity.startRecord();
		// A second startRecord keeps the existing recorder instead of making a new one.
		assertSame(recorder, ReflectionHelpers.getField(activity, "recorder"));
		// A second of silence must not start listening.
		Thread.sleep(1000);
		assertFalse(view.petAni_listen.isStarted);
	}

	@Test
	public void leavingStopsListeningComingBackIdlesAndListens() {
		// Pausing drops the recorder; destroying the surface and stopping then ends the idle
		// animation.
		controller.pause();
		assertNull(ReflectionHelpers.getField(activity, "recorder"));
		view.surfaceDestroyed(view.getHolder());
		controller.stop();
		assertFalse(view.petAni_idle1.isStarted || view.petAni_idle2.isStarted || view.petAni_idle3.isStarted);
		// Restart and resume, followed by a new surface, bring back both idling and recording.
		controller.restart().resume();
		view.surfaceCreated(view.getHolder());
		assertTrue(view.petAni_idle1.isStarted || view.petAni_idle2.isStarted || view.petAni_idle3.isStarted);
		assertNotNull(ReflectionHelpers.getField(activity, "recorder"));
	}
}

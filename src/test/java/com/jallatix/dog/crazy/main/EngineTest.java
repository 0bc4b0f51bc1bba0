/*
 * Tests the pet screen's engine under Robolectric, with Device shadowing the surface and
 * microphone. Each test builds MainActivity after pointing the fake microphone at the test, and
 * afterwards ends the view's draw thread. Drawing tests poll the shared Device.screen bitmap for
 * pixels taken from the assets. Other tests step animations and check their sound, cut textures
 * into tiles, draw cell grids, and drive BackgroundSound through a shadowed MediaPlayer that
 * rejects calls in invalid states.
 */
package com.jallatix.dog.crazy.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.jallatix.dog.crazy.Device;
import com.jallatix.dog.crazy.renderable.CellSprite;
import com.jallatix.dog.crazy.renderable.FileAnimation;
import com.jallatix.dog.crazy.renderable.FileSprite;
import com.jallatix.dog.crazy.sound.BackgroundSound;
import com.jallatix.dog.crazy.texture.Texture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
	MainActivity activity;
	MySurfaceView view;

	@Before
	public void start() {
		// Set before the activity is built, so any recorder it creates reads from the fake source.
		Device.microphone();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = activity.view;
	}

	@After
	public void end() {
		// Ends the draw thread so it stops writing into the static Device.screen, which the next
		// test shares.
		view.onDestroy();
	}

	/**
	 * Decodes the asset at its own size, with no screen scaling, and returns the ARGB color at (x,
	 * y).
	 */
	int asset(String path, int x, int y) throws Exception {
		return BitmapFactory.decodeStream(activity.getAssets().open(path)).getPixel(x, y);
	}

	/**
	 * The draw thread paints on its own schedule, so this polls up to 500 times, 10 ms apart
	 * (about 5 seconds), then asserts, printing both colors in hex on mismatch.
	 */
	void waitForPixel(int x, int y, int color) throws InterruptedException {
		for (int i = 0; i < 500 && Device.screen.getPixel(x, y) != color; i++)
			Thread.sleep(10);
		assertEquals(Integer.toHexString(color), Integer.toHexString(Device.screen.getPixel(x, y)));
	}

	@Test
	public void framesShowBackgroundButtonsAndTheAnimation() throws Exception {
		// The animation is stopped before the first frames and petAni_head is started only after
		// the background and buttons have been checked.
		view.stopAnimation();
		Device.showSurface(view, 320, 470);
		// 320x470 against 480x800: button 1 at (3, 293), "more" at (260, 52), 53x47 each
		waitForPixel(160, 117, asset("drawable/bg.jpg", 240, 200));
		// (11, 316) lies (8, 23) into button 1, which at the same factors is about (12, 39) in its
		// image.
		waitForPixel(11, 316, asset("drawable/btn_act1_normal.png", 12, 40));
		// (286, 59) lies (26, 7) into the "more" button, about (39, 12) in its image.
		waitForPixel(286, 59, asset("drawable/more.png", 40, 12));
		view.petAni_head.start();
		waitForPixel(160, 117, asset("animation/head/touchhead_000.png", 120, 100));
		// The button pixel still matches once the animation shows, so the animation frame does not
		// cover the button.
		waitForPixel(11, 316, asset("drawable/btn_act1_normal.png", 12, 40));
	}

	@Test
	public void animationStepsAfterItsDelayAndPlaysItsSound() throws Exception {
		FileAnimation head = view.petAni_head;
		view.stopAnimation();
		head.start();
		// The first update after start sets the frame that the later steps are counted from.
		head.update();
		int frame = head.currentFrameCounter;
		head.update();
		// An immediate second update must not advance, because the frame delay has not passed.
		assertEquals(frame, head.currentFrameCounter);
		Thread.sleep(100);
		head.update();
		assertEquals(frame + 1, head.currentFrameCounter);
		// The path is built with "00" plus one digit, so this check holds only while the next
		// frame number is below 10.
		assertEquals("animation/head/touchhead_00" + (frame + 1) + ".png", head.sprite);
		// The pool is private, so it is read by reflection to reach the shadow's list of played
		// sounds.
		SoundPool pool = ReflectionHelpers.getField(head.sfx, "pool");
		// Stepping by hand up to frame 10 must play nothing, and the next step must play exactly
		// one sound.
		while (head.currentFrameCounter < 10)
			head.nextFrame();
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		assertTrue(played.isEmpty());
		head.nextFrame();
		assertEquals(1, played.size());
	}

	@Test
	public void shadowedAnimationStepsBothLists() {
		Texture[] frames = { new Texture("a0.png"), new Texture("a1.png") };
		Texture[] shadows = { new Texture("s0.png"), new Texture("s1.png") };
		FileAnimation animation = new FileAnimation(activity, frames, shadows, 320, 470, 80, view);
		// Repeating makes a step past the last frame wrap to the first, so the second step below
		// brings the shadow back to s0.
		animation.setRepeat();
		assertTrue(new FileSprite(activity, frames[0], true, shadows[0], 1, 1).hasShadow);
		// Before any step, the shadow is the first shadow texture.
		assertEquals("s0.png", animation.shadow);
		animation.nextFrame();
		assertEquals("a1.png", animation.sprite);
		assertEquals("s1.png", animation.shadow);
		animation.nextFrame();
		assertEquals("s0.png", animation.shadow);
	}

	/**
	 * Wraps a bitmap of one color in a Texture, for tests that need no asset.
	 */
	static Texture solid(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return new Texture(b);
	}

	@Test
	public void cutSplitsRowsAndBlanksTheLastTile() {
		Texture t = solid(100, 60, Color.RED);
		t.tex.setPixel(34, 31, Color.GREEN);
		// A 100x60 picture cut into 3 columns and 2 rows gives tiles of 33x30 (100 / 3 truncated).
		Texture[] tiles = t.cut(3, 2);
		assertEquals(6, tiles.length);
		assertEquals(33, tiles[4].tex.getWidth());
		assertEquals(30, tiles[4].tex.getHeight());
		// Tiles run row by row, so tile 4 is row 1, column 1 and starts at (33, 30); the green
		// pixel at (34, 31) falls at (1, 1) in it.
		assertEquals(Color.GREEN, tiles[4].tex.getPixel(1, 1));
		// The last tile is blanked to opaque black instead of holding the picture's corner.
		assertEquals(Color.BLACK, tiles[5].tex.getPixel(1, 1));
	}

	@Test
	public void cellSpriteDrawsItsCells() {
		Map<Character, Texture> cells = new HashMap<Character, Texture>();
		cells.put('r', solid(16, 16, Color.RED));
		cells.put('b', solid(16, 16, Color.BLUE));
		Bitmap out = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		// The checked pixels fit a grid placed at (8, 2) with 16-pixel cells. (13, 7) is row 0,
		// column 0 "r"; (28, 7) is column 1 "b"; (13, 22) is row 1 "b"; (39, 33) is row 1, column
		// 1 "r". x 5 lies left of the grid and x 44 right of its 32-pixel width, so both stay
		// transparent.
		new CellSprite(8, 2, cells, new String[] { "rb", "br" }, 16, 16).draw(new Canvas(out));
		assertEquals(Color.RED, out.getPixel(13, 7));
		assertEquals(Color.BLUE, out.getPixel(28, 7));
		assertEquals(Color.BLUE, out.getPixel(13, 22));
		assertEquals(Color.RED, out.getPixel(39, 33));
		assertEquals(0, out.getPixel(5, 7));
		assertEquals(0, out.getPixel(44, 7));
	}

	@Test
	public void backgroundSoundPlaysTogglesAndStops() {
		// Every source gets a 1000 ms duration and no preparation delay, so any path prepares.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BackgroundSound music = new BackgroundSound(activity, "sounds/head.ogg", true);
		MediaPlayer player = ReflectionHelpers.getField(music, "aPlayer");
		// ASSERT makes a call in the wrong player state throw, so a bad call order fails the test.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		music.start();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// The first toggle mutes (left volume 0) and the second restores full volume (1).
		music.toogleOn_Off();
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		music.toogleOn_Off();
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
		// A stopped MediaPlayer must be prepared again before it can play, so the start after this
		// passes under ASSERT only if BackgroundSound handles that.
		music.stop();
		assertFalse(player.isPlaying());
		music.start(); // plays again after a stop
		assertTrue(player.isPlaying());
	}
}

/*
 * Robolectric tests for the photo button. The button passes the asset path of the frame on screen
 * to PopActivity, which shows that picture, saves it to the sdcard folder and shares it through
 * MediaStore. start() builds MainActivity and creates its surface, and photo() presses the button
 * and returns the intent. Native graphics mode gives real bitmap decoding, which the pixel
 * comparisons need.
 */
package com.jallatix.dog.crazy.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallatix.dog.crazy.Device;
import com.jallatix.dog.crazy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
	MainActivity main;
	MySurfaceView view;

	void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = main.view;
		view.surfaceCreated(view.getHolder()); // as a device does; it makes gThread
	}

	/** Presses the photo button; the intent it starts PopActivity with. */
	Intent photo() {
		// A down event alone at (30, 30) presses the photo button.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 30, 0));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PopActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Copies every pixel row by row, with the stride equal to the width, so two bitmaps of the
	 * same size compare as arrays.
	 */
	static int[] pixels(Bitmap b) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	/** The frame on screen after a head touch is shown, saved, shared; close finishes. */
	@Test
	public void photoOfHead() throws Exception {
		start();
		view.stopAnimation();
		// (160, 120) lies in the head area and starts petAni_head.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 120, 0));
		// Four frames in, the sprite is touchhead_004, which is the name the intent must carry.
		for (int i = 0; i < 4; i++)
			view.petAni_head.nextFrame();
		Intent intent = photo();
		assertEquals("animation/head/touchhead_004.png", intent.getStringExtra("bmpValue"));
		// bmpValue is exactly the animation's current sprite path.
		assertEquals(view.petAni_head.sprite, intent.getStringExtra("bmpValue"));
		PopActivity p = Robolectric.buildActivity(PopActivity.class, intent).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.image)).getDrawable())
				.getBitmap();
		// PopActivity shows the asset decoded as it is.
		assertTrue(shown.sameAs(BitmapFactory.decodeStream(p.getAssets().open(view.petAni_head.sprite))));

		ViewGroup buttons = (ViewGroup) p.findViewById(R.id.save).getParent();
		for (int i = 0; i < 3; i++) { // all three fit the screen at full size
			ImageView b = (ImageView) buttons.getChildAt(i);
			assertTrue(b.getRight() <= p.getResources().getDisplayMetrics().widthPixels);
			// A width equal to the drawable's intrinsic width means the button was not shrunk.
			assertEquals(b.getDrawable().getIntrinsicWidth(), b.getWidth());
		}

		// The folder is emptied so that files from earlier runs don't remain.
		for (File f : new File("mnt/sdcard").listFiles())
			f.delete();
		p.findViewById(R.id.save).performClick();
		List<Intent> sent = shadowOf(p.getApplication()).getBroadcastIntents();
		// The save ends with a media scanner broadcast whose data is the file's path; the last
		// broadcast sent belongs to this save.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertTrue(scan.getData().getPath().startsWith("/mnt/sdcard/"));
		// Cutting the leading slash makes the path relative, so it resolves to the mnt/sdcard
		// folder that was emptied above, under the working folder.
		assertArrayEquals(pixels(shown),
				pixels(BitmapFactory.decodeFile(scan.getData().getPath().substring(1))));

		p.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(stream.toString()
				.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
		// Registering Device.NoMedia under MediaStore's authority replaces the store that the
		// previous share used.
		Robolectric.setupContentProvider(Device.NoMedia.class, MediaStore.AUTHORITY);
		p.findViewById(R.id.share).performClick(); // the store takes nothing: no share
		assertNull(shadowOf(p).getNextStartedActivity());

		p.findViewById(R.id.close).performClick();
		assertTrue(p.isFinishing());
	}

	/** The photo names the frame during the prologue, and idle3's only file. */
	@Test
	public void frameNames() {
		start();
		// Two frames into the prologue the sprite is prologue_002.
		view.petAni_prologue.nextFrame();
		view.petAni_prologue.nextFrame();
		assertEquals("animation/prologue/prologue_002.png", photo().getStringExtra("bmpValue"));
		// The loop calls runIdleAction until the state becomes IDLE3, whose animation has a single
		// file with no frame number.
		do {
			view.stopAnimation();
			view.runIdleAction();
		} while (view.mStatus != State.IDLE3);
		assertEquals("animation/idle3/idle3.png", photo().getStringExtra("bmpValue"));
	}
}

package com.jallatix.dog.crazy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.jallatix.dog.crazy.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app from its launcher activity, with Robolectric as the host, lets it run about a second
 * (while the prologue plays) and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		Device.microphone();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		CandroidSurfaceView view = (CandroidSurfaceView) ((ViewGroup) activity
				.findViewById(android.R.id.content)).getChildAt(0);
		Device.showSurface(view, view.getRootView().getWidth(), view.getRootView().getHeight());
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		view.onDestroy();
		Thread.sleep(100);
		try (FileOutputStream out = new FileOutputStream("screen.png")) {
			Device.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

/*
 * Base Activity that measures the default display when created, sends volume keys to the music
 * stream, and switches the window between fullscreen with no title and forced non-fullscreen with
 * a custom title.
 */
package com.jallatix.dog.crazy;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class CandroidActivity extends Activity {

	private DisplayMetrics dm;
	public boolean isFullscreen = true;

	public DisplayMetrics getDisplayMetrics() {
		return dm;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// dm stays null until onCreate runs, so getDisplayMetrics returns null before then.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Log.d(Constants.LOGTAG, "CandroidActivity created(" + dm.widthPixels
				+ "x" + dm.heightPixels + ")");
		// keep the music on
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {
		try {
			finalize();
		} catch (Throwable t) {
		}
		super.onDestroy();
	}

	public void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			// requestFeature must come before the content view is set, so setFullscreen has to be
			// called before setContentView.
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		} else {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		isFullscreen = fullscreen;
	}

}

package com.jallatix.dog.crazy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays the device's part: a surface whose canvas draws into a screen-sized bitmap, and a
 * microphone that hears what the test gives it, at the pace of a real one.
 */
@Implements(SurfaceView.class)
public class Device extends ShadowSurfaceView {
	public static Bitmap screen;
	/** Loudness the microphone hears now; 0 is silence. */
	public static volatile int loudness = 0;
	private final ScreenHolder holder = new ScreenHolder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** Creates the surface of view, as a device does when it shows it. */
	public static void showSurface(CandroidSurfaceView view, int width, int height) {
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), 0, width, height);
	}

	public static void microphone() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(size * 1000L / 8000);
				} catch (InterruptedException e) {
					return 0;
				}
				for (int i = 0; i < size; i++)
					buffer[offset + i] = (short) (i % 2 == 0 ? loudness : -loudness);
				return size;
			}
		});
	}

	/** A media store that takes no picture, as when storage is denied. */
	public static class NoMedia extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	static class ScreenHolder extends FakeSurfaceHolder {
		@Override
		public Canvas lockCanvas() {
			return screen == null ? null : new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}
	}
}

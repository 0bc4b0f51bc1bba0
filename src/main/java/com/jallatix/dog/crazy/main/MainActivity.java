package com.jallatix.dog.crazy.main;

import android.app.AlertDialog;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;

import com.jallatix.dog.crazy.CandroidActivity;
import com.jallatix.dog.crazy.R;

import java.util.Arrays;

/**
 * The pet screen. It also listens to the microphone while the dog idles and hands what it heard
 * to a GameBackGroundThread, which plays it back.
 */
public class MainActivity extends CandroidActivity {
	static final int RECORD_RATE = 8000;
	/** A sample louder than this starts the listen animation. */
	static final int LOUD = 2000;
	/** Quiet samples that end what is heard (half a second), and the most that is kept (ten seconds). */
	static final int QUIET_END = RECORD_RATE / 2;
	static final int MAX_KEPT = RECORD_RATE * 10;

	MySurfaceView view;
	private AudioRecord recorder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullscreen(true);
		DisplayMetrics dm = getDisplayMetrics();
		GameUtil.bitmpScaleX = dm.widthPixels / 480f;
		GameUtil.bitmpScaleY = dm.heightPixels / 800f;
		view = new MySurfaceView(this, dm);
		GlideScreen.mDetector = new GestureDetector(this, new GlideScreen(view));
		view.setOnTouchListener(new ScreenTouchListener());
		setContentView(view);
	}

	@Override
	protected void onPause() {
		stopRecord();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		view.runIdleAction();
		startRecord();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title)
					.setMessage(R.string.dialog_message)
					.setPositiveButton(R.string.dialog_positive, new ExitConfirmListener(this))
					.setNegativeButton(R.string.dialog_negative, new MainDialogDismissListener(this))
					.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts listening, unless it listens already.
	 */
	public synchronized void startRecord() {
		if (recorder != null)
			return;
		int size = Math.max(AudioRecord.getMinBufferSize(RECORD_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), RECORD_RATE / 5);
		final AudioRecord r = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 2);
		if (r.getState() != AudioRecord.STATE_INITIALIZED) {
			r.release();
			return;
		}
		recorder = r;
		r.startRecording();
		new Thread(() -> listen(r, size), "listen").start();
	}

	public synchronized void stopRecord() {
		if (recorder == null)
			return;
		recorder.stop();
		recorder.release();
		recorder = null;
	}

	private synchronized boolean isListening(AudioRecord r) {
		return recorder == r;
	}

	/**
	 * Waits for a loud sound, keeps it until it has been quiet for a while, then has the dog speak
	 * it back.
	 */
	private void listen(AudioRecord r, int size) {
		short[] buffer = new short[size];
		short[] kept = new short[MAX_KEPT];
		int length = 0, quiet = 0;
		while (isListening(r)) {
			int n = r.read(buffer, 0, size);
			if (n <= 0)
				continue;
			boolean loud = false;
			for (int i = 0; i < n; i++)
				loud |= Math.abs(buffer[i]) > LOUD;
			if (length == 0) {
				if (!loud)
					continue;
				view.stopAnimation();
				view.petAni_listen.start();
			}
			n = Math.min(n, MAX_KEPT - length);
			System.arraycopy(buffer, 0, kept, length, n);
			length += n;
			quiet = loud ? 0 : quiet + n;
			if (quiet >= QUIET_END || length == MAX_KEPT) {
				synchronized (this) {
					if (!isListening(r))
						return;
					stopRecord();
					view.petAni_listen.stop();
					view.petAni_speak.start();
					view.mStatus = State.SPEAK;
					view.gThread = new GameBackGroundThread(view);
					view.gThread.voice = Arrays.copyOf(kept, length);
					view.gThread.start();
				}
				return;
			}
		}
	}
}

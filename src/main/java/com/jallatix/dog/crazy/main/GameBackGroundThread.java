package com.jallatix.dog.crazy.main;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays what the dog heard back at a higher sample rate than it was recorded at, so it sounds
 * pitched up; when it played to the end the dog idles and listens again.
 */
public class GameBackGroundThread extends Thread {
	static final int PLAY_RATE = MainActivity.RECORD_RATE * 3 / 2;
	static final int PIECE = 1024;
	private MySurfaceView view;
	private volatile boolean stop = false;
	/** The recorded samples; null for nothing to play. */
	short[] voice;

	public GameBackGroundThread(MySurfaceView view) {
		this.view = view;
	}

	public void setStopFlag() {
		stop = true;
	}

	@Override
	public void run() {
		if (voice == null)
			return;
		int size = Math.max(AudioTrack.getMinBufferSize(PLAY_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT), PIECE * 2);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, PLAY_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size,
				AudioTrack.MODE_STREAM);
		track.play();
		ByteBuffer piece = ByteBuffer.allocate(PIECE * 2).order(ByteOrder.nativeOrder());
		for (int off = 0; off < voice.length && !stop; off += PIECE) {
			int n = Math.min(PIECE, voice.length - off);
			piece.asShortBuffer().put(voice, off, n);
			track.write(piece.array(), 0, n * 2);
		}
		track.stop();
		track.release();
		if (stop)
			return;
		view.petAni_speak.stop();
		view.runIdleAction();
		view.mcontext.startRecord();
	}
}

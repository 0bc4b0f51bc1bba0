/*
 * Maps names to sound ids loaded into one SoundPool. It also records the latest stream each name
 * started, so stop can end it by name.
 */
package com.jallatix.dog.crazy.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

/**
 * Short sounds by name, loaded from assets into one SoundPool.
 */
public class SFXManager {
	/**
	 * At most 8 streams play at once; a quality of 0 is the default.
	 */
	private SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private Context context;
	private HashMap<String, Integer> sounds = new HashMap<String, Integer>();
	/**
	 * Holds one stream per name: playing a name again replaces its stored stream, so stop reaches
	 * only the newest one.
	 */
	private HashMap<String, Integer> streams = new HashMap<String, Integer>();

	public SFXManager(Context context) {
		this.context = context;
	}

	public void addSound(String name, String path) {
		// A missing asset is logged and leaves the name unmapped, so playing that name does
		// nothing.
		try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
			sounds.put(name, pool.load(fd, 1));
		} catch (IOException ex) {
			Log.e("Candroid", "Could not open " + path);
		}
	}

	public void play(String name) {
		Integer id = sounds.get(name);
		// Unknown names are ignored. The sound plays at full volume on both sides, at priority 0,
		// without looping and at normal rate.
		if (id != null)
			streams.put(name, pool.play(id, 1f, 1f, 0, 0, 1f));
	}

	public void stop(String name) {
		// remove makes a second stop for the same name a no-op.
		Integer stream = streams.remove(name);
		if (stream != null)
			pool.stop(stream);
	}
}

/*
 * Plays one audio asset through a MediaPlayer that the constructor prepares, optionally set to
 * loop. start, stop and the volume methods all act on that one player. The volume field mirrors
 * the last level set, so toogleOn_Off can switch between silent and full.
 */
package com.jallatix.dog.crazy.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class BackgroundSound {
	
	private MediaPlayer aPlayer;
	private float volume;

	public BackgroundSound(Context context, String filename, boolean looping) {	
		aPlayer = new MediaPlayer();
		volume = 1.0f;
		
		try {
			// openFd needs an asset stored uncompressed in the package; an IOException is only
			// logged.
			AssetFileDescriptor descriptor = context.getAssets().openFd(filename);
			// Offset and length select the asset's span inside the package file, so the descriptor
			// can be closed once this call returns.
			aPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			aPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			aPlayer.prepare();
			aPlayer.setLooping(looping);
		} catch (IOException ex) {
			Log.e("Candroid", "Could not open " + filename);
		}
	}

	public void start() {
		if(!aPlayer.isPlaying())
			aPlayer.start();
	}

	public void mute() {	
		setVolume(0.0f);
		volume = 0.0f;
	}
	
	/**
	 * A stopped player is prepared again, so that start can play it once more.
	 */
	public void stop() {
		if (aPlayer.isPlaying()) {
			aPlayer.stop();
			try {
				aPlayer.prepare();
			} catch (IOException ex) {
				Log.e("Candroid", "Could not prepare the sound again");
			}
		}
	}
	
	public void setVolume(float vol) {
		aPlayer.setVolume(vol, vol);
		volume = vol;
	}
	
	public void toogleOn_Off() {
		// Any nonzero level, such as 0.5, counts as on and switches to silent.
		if(volume == 0.0)
			setVolume(1);
		else
			setVolume(0);
	}
}

/*
 * Plays a frame animation on top of FileSprite by swapping the asset path in sprite (and shadow)
 * through per-frame path lists. update() must run each tick: it adds the wall-clock time since its
 * last call and, once frameskipdelay milliseconds have built up, calls nextFrame(). nextFrame()
 * plays the sound of the frame being left, advances, and either wraps or finishes by stopping and
 * notifying the activity and surface view.
 */
package com.jallatix.dog.crazy.renderable;

import android.content.Context;
import android.util.Log;

import com.jallatix.dog.crazy.main.MainActivity;
import com.jallatix.dog.crazy.main.MySurfaceView;
import com.jallatix.dog.crazy.sound.SFXManager;
import com.jallatix.dog.crazy.texture.Texture;

import java.util.ArrayList;
import java.util.TreeMap;

public class FileAnimation extends FileSprite {
	private ArrayList imagelist = new ArrayList();
	// 图片影子集,一一对应
	private ArrayList shadowlist = new ArrayList();
	//声音和 图片一一对应
	public TreeMap soundlist=new TreeMap();
	/**
	 * Static, so every instance writes the same value: the frame index left by the latest
	 * nextFrame() call of any FileAnimation.
	 */
	public static int mCurrent;
	/**
	 * 当前帧计数
	 */
	public int currentFrameCounter = 0;
	/**
	 * 是否开始播放
	 */
	public boolean isStarted = true;
	public boolean isRepeat = false;
	private int frameskipdelay;
	/**
	 * 累计时间
	 */
	private long elapsedTime = 0;
	/**
	 * 上次一调用System.currentTimeMillis()的时间
	 */
	private long lastTime;
	/**
	 * Not assigned here; it must be set before a frame with a non-empty soundlist entry is left.
	 */
	public SFXManager sfx;
	private MainActivity mActivity ;
	MySurfaceView mSurfaceView;
	/**
	 * The context is cast to MainActivity, so it must be one; each texture gets a throwaway
	 * FileSprite only to take its path.
	 */
	public FileAnimation(Context mcontext, Texture[] sps, int x, int y,
			int frameskipdelay,MySurfaceView view) {
		super(mcontext, sps[0], x, y);
		mActivity =(MainActivity) mcontext;
		this.frameskipdelay = frameskipdelay;
		mSurfaceView = view;
		for (int i = 0; i < sps.length; i++) {
			imagelist.add(new FileSprite(mcontext, sps[i], x, y).sprite);

		}
		this.sprite = (String) imagelist.get(0);

		lastTime = System.currentTimeMillis();
	}

	/**
	 * shadowsps needs at least as many entries as sps, since both use the same index.
	 */
	public FileAnimation(Context mcontext, Texture[] sps, Texture[] shadowsps,
			int x, int y, int frameskipdelay,MySurfaceView view) {
		super(mcontext, sps[0], true, shadowsps[0], x, y);
		this.hasShadow = true;
		Log.e("aaa", "FileAnimation ------------------------------- "+this.hasShadow);
		mActivity =(MainActivity) mcontext;
		this.frameskipdelay = frameskipdelay;
		mSurfaceView = view;
		for (int i = 0; i < sps.length; i++) {
			imagelist.add(new FileSprite(mcontext, sps[i], true, shadowsps[i],
					x, y).sprite);

		}
		for (int i = 0; i < sps.length; i++) {
			shadowlist.add(new FileSprite(mcontext, sps[i], true, shadowsps[i],
					x, y).shadow);
		}
		this.sprite = (String) imagelist.get(0);
		this.shadow = (String) shadowlist.get(0);

		lastTime = System.currentTimeMillis();
	}

	/**
	 * 下张
	 */
	public void nextFrame() {
		// Sounds are keyed by the leaving frame's index as a string, so with 4 frames only "0" to
		// "2" are looked up.
		if (currentFrameCounter < imagelist.size() - 1) {
			String sound=(String) this.soundlist.get(String.valueOf(currentFrameCounter));
			if(sound!=null&&sound.length()>0){
				
				sfx.play(sound);
			}
			currentFrameCounter++;
			sprite = (String) imagelist.get(currentFrameCounter);
			if(hasShadow)
			shadow = (String) shadowlist.get(currentFrameCounter);
		} else {
			if (isRepeat) {
				currentFrameCounter = 0;
				sprite = (String) imagelist.get(currentFrameCounter);
				if (hasShadow)
					shadow = (String) shadowlist.get(currentFrameCounter);
			}else{
				// Rewinds to frame 0 before stopping, then hands control back.
				currentFrameCounter = 0;
				sprite = (String) imagelist.get(currentFrameCounter);
				if (hasShadow)
					shadow = (String) shadowlist.get(currentFrameCounter);
				
				stop();
				mActivity.startRecord();
				mSurfaceView.runIdleAction();
				mSurfaceView.setReRender();
				Log.e("aaa", "finished -------------------------------");
			}
		}
		mCurrent = currentFrameCounter;
	}
	/**
	 * 释放
	 */
	public  void recycle() {
		super.recycle();
	}
	public void setRepeat(){
		isRepeat=true;
	}
	public void start() {
		isVisible = true;
		isStarted = true;
	}
	public void stop() {
		mSurfaceView.isFirstComing = true;
		isVisible = false;
		isStarted = false;
		this.currentFrameCounter = 0;
	}
	public void update() {
		super.update();
		if (this.isStarted) {
			long nowTime = System.currentTimeMillis();
			long diff = nowTime - lastTime;
			lastTime = System.currentTimeMillis();

			elapsedTime += diff;
			if (elapsedTime >= this.frameskipdelay) {
				// Overshoot is dropped: with a 100 ms delay and two 60 ms ticks, elapsed hits 120,
				// one frame advances and 20 ms are lost.
				elapsedTime = 0;

				nextFrame();
			}

		}
	}

}

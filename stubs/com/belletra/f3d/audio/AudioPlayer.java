package com.belletra.f3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Stand-in for the 3D engine's background music player: one track at a time, over MediaPlayer.
 */
public class AudioPlayer {

	private static AudioPlayer sInstance;
	private Context mContext;
	private MediaPlayer mPlayer;
	private boolean mEnabled = true;

	private AudioPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (sInstance == null) {
			sInstance = new AudioPlayer(context);
		}
	}

	public static AudioPlayer getSingleton() {
		return sInstance;
	}

	public void play(int resId, boolean loop) {
		destory();
		if (mEnabled) {
			// create() gives null when the track cannot be opened
			mPlayer = MediaPlayer.create(mContext, resId);
			if (mPlayer != null) {
				mPlayer.setLooping(loop);
				mPlayer.start();
			}
		}
	}

	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void start() {
		if (mEnabled && mPlayer != null) {
			mPlayer.start();
		}
	}

	public void pause() {
		if (isPlaying()) {
			mPlayer.pause();
		}
	}

	public void disable() {
		mEnabled = false;
		pause();
	}

	public void destory() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
}

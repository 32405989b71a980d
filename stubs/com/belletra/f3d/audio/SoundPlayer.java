package com.belletra.f3d.audio;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Stand-in for the 3D engine's sound effect player, over SoundPool.
 */
public class SoundPlayer {

	private static SoundPlayer sInstance;
	private Context mContext;
	private SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
	private SparseIntArray mSoundIds = new SparseIntArray();
	private boolean mEnabled = true;

	private SoundPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (sInstance == null) {
			sInstance = new SoundPlayer(context);
		}
	}

	public static SoundPlayer getSingleton() {
		return sInstance;
	}

	public boolean hasSound(int resId) {
		return mSoundIds.indexOfKey(resId) >= 0;
	}

	public void addSound(int resId) {
		mSoundIds.put(resId, mSoundPool.load(mContext, resId, 1));
	}

	public void playSound(int resId) {
		if (mEnabled) {
			if (!hasSound(resId)) {
				addSound(resId);
			}
			mSoundPool.play(mSoundIds.get(resId), 1, 1, 1, 0, 1);
		}
	}

	public void disableSound() {
		mEnabled = false;
	}
}

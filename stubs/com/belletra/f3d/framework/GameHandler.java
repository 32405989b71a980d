package com.belletra.f3d.framework;

import com.belletra.f3d.debug.WLog;

/**
 * Stand-in for the 3D engine's game handler. No scene is written, so a message to the scene is
 * only logged; restarting the scene draws its first frame again.
 */
public class GameHandler {

	private GameActivity mActivity;

	GameHandler(GameActivity activity) {
		mActivity = activity;
	}

	public void sendMessage(int what, Object obj) {
		WLog.d("scene message " + what + ": " + obj);
	}

	public void restartCurrentScene() {
		mActivity.postFirstFrame();
	}
}

package com.belletra.f3d.context;

import com.belletra.f3d.debug.WLog;

/**
 * Stand-in for the 3D engine's game controller: it keeps the game state. It renders nothing.
 */
public class GameController {

	public enum GameState {
		RUNNING, PAUSE
	}

	public interface DestroyListener {
		void onDestroy();
	}

	private GameState mGameState = GameState.RUNNING;

	public GameState getGameState() {
		return mGameState;
	}

	public void pauseGameInMainThread() {
		mGameState = GameState.PAUSE;
	}

	public void resumeGameInMainThread() {
		mGameState = GameState.RUNNING;
	}

	public void resumeGameRender() {
		WLog.d("resume game render");
	}

	public void destroyInMainThread(DestroyListener listener) {
		listener.onDestroy();
	}
}

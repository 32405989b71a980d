package com.belletra.f3d.framework;

import android.opengl.GLSurfaceView;

import com.belletra.f3d.context.GameContext;

/**
 * Stand-in for the 3D engine's game: its context, its view and its handler.
 */
public class Game {

	private GameContext mGameContext = new GameContext();
	private GameHandler mGameHandler;
	GLSurfaceView mView;

	Game(GameActivity activity) {
		mGameHandler = new GameHandler(activity);
	}

	public GameContext getGameContext() {
		return mGameContext;
	}

	public GLSurfaceView getView() {
		return mView;
	}

	public GameHandler getGameHandler() {
		return mGameHandler;
	}
}

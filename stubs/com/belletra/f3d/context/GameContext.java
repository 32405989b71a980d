package com.belletra.f3d.context;

/**
 * Stand-in for the 3D engine's game context: it holds the controller.
 */
public class GameContext {

	private GameController mGameController = new GameController();

	public GameController getGameController() {
		return mGameController;
	}
}

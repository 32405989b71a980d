package com.belletra.f3d.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the 3D engine's registry of game handlers, by game name.
 */
public class GameFactory {

	private static Map<String, GameHandler> sHandlers = new HashMap<String, GameHandler>();

	static void register(String gameName, GameHandler handler) {
		sHandlers.put(gameName, handler);
	}

	public static GameHandler getGameHandler(String gameName) {
		return sHandlers.get(gameName);
	}
}

package com.belletra.f3d.util;

import android.os.Handler;

/**
 * Stand-in for the 3D engine's utilities: the handler of the game activity on the main thread.
 */
public class WooUtils {

	public static Handler mainThreadHandler;
}

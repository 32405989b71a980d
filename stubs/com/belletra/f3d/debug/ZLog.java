package com.belletra.f3d.debug;

import android.util.Log;

/**
 * Stand-in for the 3D engine's tagged log.
 */
public class ZLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}

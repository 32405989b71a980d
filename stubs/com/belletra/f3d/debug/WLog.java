package com.belletra.f3d.debug;

import android.util.Log;

/**
 * Stand-in for the 3D engine's log.
 */
public class WLog {

	public static void d(String msg) {
		Log.d("WLog", msg);
	}
}

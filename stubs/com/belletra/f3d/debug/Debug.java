package com.belletra.f3d.debug;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the 3D engine's profiler: logs the time between start and end of a named span.
 */
public class Debug {

	private static Map<String, Long> sStarts = new HashMap<String, Long>();

	public static void startProfiling(String name) {
		sStarts.put(name, System.currentTimeMillis());
	}

	public static void endProfiling(String name) {
		Long start = sStarts.remove(name);
		if (start != null) {
			WLog.d(name + ": " + (System.currentTimeMillis() - start) + " ms");
		}
	}
}

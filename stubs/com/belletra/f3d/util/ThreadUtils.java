package com.belletra.f3d.util;

/**
 * Stand-in for the 3D engine's thread helpers.
 */
public class ThreadUtils {

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

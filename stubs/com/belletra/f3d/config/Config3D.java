package com.belletra.f3d.config;

/**
 * Stand-in for the 3D engine's global switches.
 */
public class Config3D {

	public static boolean debug = false;
}

package com.belletra.server;

/**
 * Stand-in for the game's redeem server: it refuses every code.
 */
public class RedeemServer {

	public static boolean redeem(String code) {
		return false;
	}
}

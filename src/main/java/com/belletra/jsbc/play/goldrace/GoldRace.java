/*
 * Holds one mutable static flag that stays false until something sets it.
 */
package com.belletra.jsbc.play.goldrace;

public class GoldRace {

	/* 首次进入黄金赛道时给大金币 */
	public static boolean GIVE_BIG_GOLD = false;
}

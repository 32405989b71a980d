/*
 * Holds the current player's progress in static fields shared by every screen. Init.load fills
 * them and Init.save writes them back, so changes are lost unless save runs afterwards. Money and
 * item counts are private behind plain getters and setters, and the baoyue time is kept on
 * PlayerInfoStorage rather than here.
 */
package com.belletra.jsbc.view2d.init2d;

import android.text.format.Time;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 玩家信息，与PlayerInfoStorage对应，由Init读写
 */
public class PlayerInfo {

	public static int CAR_ID;
	public static int MAP_ID;
	public static int GALLERY_ID;
	/**
	 * Indexed by car id; a value of 1 marks an owned car, which is what SelectCar sets after a
	 * purchase.
	 */
	public static ArrayList<Integer> car;
	/**
	 * Indexed by car id; CarStreng sets an entry to 1 after a strengthening payment.
	 */
	public static ArrayList<Integer> streng;
	public static boolean isVoiceEnable;
	public static boolean Guide;
	public static boolean alreadyTryCar2;
	public static boolean alreadyTryCar4;
	public static boolean mNewPlayerGift;
	public static boolean mNewPlayerGift_baoyue;
	public static int mNewPlayerGift_baoyueshibai;
	/**
	 * Holds one record per ALL_MAP entry, with "id", "ranking" and "time" keys.
	 */
	public static ArrayList<HashMap<String, Object>> map;
	public static boolean mGoldGuide;
	public static long mLastLoginDate;
	private static int money;
	private static int item_speedUp;
	private static int item_missile;
	private static int item_mine;

	public static int getMoney() {
		return money;
	}

	/**
	 * Stores the value as given; Fee.pay checks the balance before subtracting.
	 */
	public static void setMoney(int value) {
		money = value;
	}

	public static int getItemSpeedUp() {
		return item_speedUp;
	}

	public static void setItemSpeedUp(int value) {
		item_speedUp = value;
	}

	public static int getItemMissile() {
		return item_missile;
	}

	public static void setItemMissile(int value) {
		item_missile = value;
	}

	public static int getItemMine() {
		return item_mine;
	}

	public static void setItemMine(int value) {
		item_mine = value;
	}

	public static int getBaoyueTime() {
		return PlayerInfoStorage.mNewPlayerGift_baoyuetime;
	}

	/**
	 * 记录本月：year*100+month+1
	 */
	public static void setBaoyueTime() {
		Time t = new Time();
		t.setToNow();
		// Time.month counts from 0, so the +1 gives 1 to 12. Year Y with month index 11 stores
		// Y*100+12, so a later month always gives a larger value.
		PlayerInfoStorage.mNewPlayerGift_baoyuetime = t.year * 100 + t.month + 1;
	}
}

/*
 * Helpers that read and change the player's saved progress held in PlayerInfo, together with the
 * map order in Init.ALL_MAP. Each map record is a HashMap in PlayerInfo.map with "id", "ranking"
 * and "time" entries, and several helpers find a record by its "id". The helpers decide whether
 * the next race may be entered, give the reward for a finishing place, and report car ownership
 * and strengthening from per-car 0/1 lists. The class also turns a race time into digit drawables
 * and keeps the single try-car flag.
 */
package com.belletra.jsbc.view2d.util;

import android.content.Context;
import android.view.View;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

import java.util.HashMap;

public class Util {

	/* 试驾前选中的车，-1表示没有在试驾 */
	public static int beforeTryCarSelectedCarId = -1;

	/**
	 * Each array is indexed by the digit itself, 0 to 9. numToImg35 and numToImgGold index it
	 * directly, so any value outside 0–9 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] NUM_35 = { R.drawable.finish_num_0, R.drawable.finish_num_1,
			R.drawable.finish_num_2, R.drawable.finish_num_3, R.drawable.finish_num_4, R.drawable.finish_num_5,
			R.drawable.finish_num_6, R.drawable.finish_num_7, R.drawable.finish_num_8, R.drawable.finish_num_9 };
	private static final int[] NUM_GOLD = { R.drawable.finish_gold_0, R.drawable.finish_gold_1,
			R.drawable.finish_gold_2, R.drawable.finish_gold_3, R.drawable.finish_gold_4, R.drawable.finish_gold_5,
			R.drawable.finish_gold_6, R.drawable.finish_gold_7, R.drawable.finish_gold_8, R.drawable.finish_gold_9 };

	public static boolean isFileExist(String name, Context context) {
		return context.getFileStreamPath(name).exists();
	}

	/**
	 * ALL_MAP中GALLERY_ID的下一张地图，最后一张之后是第一张
	 */
	public static int getNextMapId() {
		// The index wraps with the modulo. With n maps and GALLERY_ID = n-1, (n-1+1) % n = 0,
		// which gives the id of the first map.
		return Init.ALL_MAP.get((PlayerInfo.GALLERY_ID + 1) % Init.ALL_MAP.size());
	}

	/**
	 * 0：可以进入（第一张地图，或上一张地图得过前三名）；1：不能进入
	 */
	public static int checkCanIntoThisRace(int id) {
		// The id must be in ALL_MAP. If it is missing, indexOf gives -1 and the lookup of index -2
		// below throws.
		int index = Init.ALL_MAP.indexOf(id);
		if (index == 0) {
			return 0;
		}
		// The ranking is stored as an Object and parsed through toString, so an Integer value and
		// a numeric String both work. The previous map's record must exist, or getMap returns null
		// and this line throws.
		int ranking = Integer.parseInt(getMap(Init.ALL_MAP.get(index - 1)).get("ranking").toString());
		// A previous ranking of 3 gives 0, which means the race may be entered. A ranking of 0 or
		// 4 gives 1.
		return ranking >= 1 && ranking <= 3 ? 0 : 1;
	}

	public static boolean isGoldRace(int id) {
		return id >= 50;
	}

	public static int getMapReward(int id, int ranking) {
		// The reward depends only on the ranking. Any place other than 1 to 3, including 0, pays
		// nothing.
		switch (ranking) {
		case 1:
			return 2000;
		case 2:
			return 1500;
		case 3:
			return 1000;
		default:
			return 0;
		}
	}

	/**
	 * 地图的最好时间：0表示没有，-1表示地图id错误
	 */
	public static long checkIsHasMap(int id) {
		HashMap<String, Object> map = getMap(id);
		// The result is -1 when no record has this id. Otherwise the stored "time" is parsed as a
		// long through toString.
		return map == null ? -1 : Long.parseLong(map.get("time").toString());
	}

	public static void updateMapTime(int id, long time) {
		// The record must exist, or this throws NullPointerException. The time is stored boxed as
		// a Long, which checkIsHasMap can parse back through toString.
		getMap(id).put("time", time);
	}

	private static HashMap<String, Object> getMap(int id) {
		// The list is scanned in order, and the first record whose parsed "id" matches is
		// returned.
		for (HashMap<String, Object> map : PlayerInfo.map) {
			if (Integer.parseInt(map.get("id").toString()) == id) {
				return map;
			}
		}
		return null;
	}

	/**
	 * 显示时间：分、秒、百分之一秒，type 3 用numToImg35的数字
	 */
	public static void showTime(View minTen, View minOne, View secTen, View secOne, View msecTen, View msecOne,
			long time, int type) {
		// For time = 125678 ms: min = 2, sec = 125 % 60 = 5, and msec = 12567 % 100 = 67. The six
		// digits are then 0,2,0,5,6,7.
		int min = (int) (time / 60000);
		int sec = (int) (time / 1000 % 60);
		int msec = (int) (time / 10 % 100);
		// Taking the value % 10 keeps only the tens digit, so 100 minutes or more wraps around
		// instead of overflowing the array.
		minTen.setBackgroundResource(numToImg35(min / 10 % 10));
		minOne.setBackgroundResource(numToImg35(min % 10));
		secTen.setBackgroundResource(numToImg35(sec / 10));
		secOne.setBackgroundResource(numToImg35(sec % 10));
		msecTen.setBackgroundResource(numToImg35(msec / 10));
		msecOne.setBackgroundResource(numToImg35(msec % 10));
	}

	public static boolean hasCar(int id) {
		// The list is indexed by car id, and 1 means owned. The Integer is unboxed for the
		// comparison.
		return PlayerInfo.car.get(id) == 1;
	}

	/**
	 * 车是否已经强化
	 */
	public static boolean checkStreng(int carId) {
		return PlayerInfo.streng.get(carId) == 1;
	}

	/**
	 * 是否正在试驾
	 */
	public static boolean checkTryCarNow() {
		// -1 is the sentinel for "not trying a car". AppTestBase resets the field to -1 before
		// each test.
		return beforeTryCarSelectedCarId != -1;
	}

	public static int numToImg35(int num) {
		return NUM_35[num];
	}

	public static int numToImgGold(int num) {
		return NUM_GOLD[num];
	}
}

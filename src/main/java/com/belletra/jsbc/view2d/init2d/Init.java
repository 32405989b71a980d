/*
 * Saves and restores player progress as one serialized PlayerInfoStorage object in the private
 * file "playerData". load reads the object, or builds new-player defaults when reading fails for
 * any reason, and copies each field into PlayerInfo's statics; save does the reverse. Both methods
 * list the same fields, so a field added to one must also be added to the other and to
 * PlayerInfoStorage.
 */
package com.belletra.jsbc.view2d.init2d;

import android.content.Context;
import android.util.Log;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 读写存档文件playerData
 */
public class Init {

	/* 切换到本应用的其他界面时为true，不暂停音乐 */
	public static boolean Voice = false;
	/* 所有地图，按选关顺序 */
	public static final List<Integer> ALL_MAP = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 50, 51, 52);
	private static final String FILE_NAME = "playerData";

	public static void load(Context context) {
		PlayerInfoStorage s;
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE_NAME));
			// Any exception, such as a missing file or a stored object that no longer matches the
			// class, falls through to newPlayer.
			s = (PlayerInfoStorage) in.readObject();
			in.close();
		} catch (Exception e) {
			// 没有存档：新玩家
			s = newPlayer();
		}
		PlayerInfo.CAR_ID = s.CAR_ID;
		PlayerInfo.MAP_ID = s.MAP_ID;
		PlayerInfo.GALLERY_ID = s.GALLERY_ID;
		PlayerInfo.car = s.car;
		PlayerInfo.streng = s.streng;
		PlayerInfo.isVoiceEnable = s.isVoiceEnable;
		PlayerInfo.Guide = s.Guide;
		PlayerInfo.alreadyTryCar2 = s.alreadyTryCar2;
		PlayerInfo.alreadyTryCar4 = s.alreadyTryCar4;
		PlayerInfo.mNewPlayerGift = s.mNewPlayerGift;
		PlayerInfo.mNewPlayerGift_baoyue = s.mNewPlayerGift_baoyue;
		PlayerInfo.mNewPlayerGift_baoyueshibai = s.mNewPlayerGift_baoyueshibai;
		PlayerInfo.map = s.map;
		PlayerInfo.mGoldGuide = s.mGoldGuide;
		PlayerInfo.mLastLoginDate = s.mLastLoginDate;
		// Money and item counts go through setters because those fields are private in PlayerInfo.
		PlayerInfo.setMoney(s.money);
		PlayerInfo.setItemSpeedUp(s.item_speedUp);
		PlayerInfo.setItemMissile(s.item_missile);
		PlayerInfo.setItemMine(s.item_mine);
	}

	private static PlayerInfoStorage newPlayer() {
		PlayerInfoStorage s = new PlayerInfoStorage();
		s.mNewPlayerGift = true;
		s.Guide = true;
		s.mGoldGuide = true;
		s.isVoiceEnable = true;
		// Car 0 starts owned (1) and cars 1 to 3 start unowned; no car starts strengthened.
		s.car = new ArrayList<Integer>(Arrays.asList(1, 0, 0, 0));
		s.streng = new ArrayList<Integer>(Arrays.asList(0, 0, 0, 0));
		s.map = new ArrayList<HashMap<String, Object>>();
		// Creates one record per ALL_MAP id in selection order, 13 in all, each with ranking 0 and
		// a Long time of 0L.
		for (int id : ALL_MAP) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", id);
			map.put("ranking", 0);
			map.put("time", 0L);
			s.map.add(map);
		}
		return s;
	}

	public static void save(Context context) {
		PlayerInfoStorage s = new PlayerInfoStorage();
		s.CAR_ID = PlayerInfo.CAR_ID;
		s.MAP_ID = PlayerInfo.MAP_ID;
		s.GALLERY_ID = PlayerInfo.GALLERY_ID;
		// The lists are assigned by reference, so the object written shares PlayerInfo's lists
		// rather than copies of them.
		s.car = PlayerInfo.car;
		s.streng = PlayerInfo.streng;
		s.isVoiceEnable = PlayerInfo.isVoiceEnable;
		s.Guide = PlayerInfo.Guide;
		s.alreadyTryCar2 = PlayerInfo.alreadyTryCar2;
		s.alreadyTryCar4 = PlayerInfo.alreadyTryCar4;
		s.mNewPlayerGift = PlayerInfo.mNewPlayerGift;
		s.mNewPlayerGift_baoyue = PlayerInfo.mNewPlayerGift_baoyue;
		s.mNewPlayerGift_baoyueshibai = PlayerInfo.mNewPlayerGift_baoyueshibai;
		s.map = PlayerInfo.map;
		s.mGoldGuide = PlayerInfo.mGoldGuide;
		s.mLastLoginDate = PlayerInfo.mLastLoginDate;
		s.money = PlayerInfo.getMoney();
		s.item_speedUp = PlayerInfo.getItemSpeedUp();
		s.item_missile = PlayerInfo.getItemMissile();
		s.item_mine = PlayerInfo.getItemMine();
		try {
			// MODE_PRIVATE replaces any earlier contents of the file with this object.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE));
			out.writeObject(s);
			out.close();
		} catch (Exception e) {
			// A failed write is only logged and is not reported to the caller.
			Log.e("Init", "save failed", e);
		}
	}
}

/*
 * Fills three static string-keyed tables that share the same item keys, 0 to 3, 5 to 15, and 2000.
 * mapPay holds an integer per key, mapName a Chinese label and mapPinyin a Latin-letter label. The
 * tables are empty until initConfig runs; running it again only puts the same values back.
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

public class yunConfig {

	public static HashMap<String, Integer> mapPay = new HashMap<String, Integer>();
	public static HashMap<String, String> mapName = new HashMap<String, String>();
	public static HashMap<String, String> mapPinyin = new HashMap<String, String>();

	static Handler m_payHandler = null;

	public static void initConfig(Activity activity) {
			// No map has key "4", so a lookup for it returns null.
			mapPay.put("0", 600);
			mapPay.put("1", 200);
			mapPay.put("2", 400);
			mapPay.put("3", 400);
			mapPay.put("5", 400);
			mapPay.put("6", 400);
			mapPay.put("7", 400);
			mapPay.put("8", 200);
			mapPay.put("9", 1200);
			mapPay.put("10", 2000);
			mapPay.put("11", 600);
			mapPay.put("12", 800);
			mapPay.put("13", 600);
			mapPay.put("14", 1000);
			mapPay.put("15", 1600);
			mapPay.put("2000", 1000);
		mapName.put("0", "幸运礼包");
		mapName.put("1", "瞬间加速");
		mapName.put("2", "超级导弹");
		mapName.put("3", "雷神爆炸");
		mapName.put("5", "金币翻倍");
		mapName.put("6", "强力吸金磁铁");
		mapName.put("7", "延时钟");
		mapName.put("8", "大幅提速");
		mapName.put("9", "黄金赛道券");
		mapName.put("10", "开启全部赛道");
		mapName.put("11", "金币礼包");
		mapName.put("12", "强化赛车");
		mapName.put("13", "奥迪赛车");
		mapName.put("14", "兰博基尼赛车");
		mapName.put("15", "布加迪威龙赛车");
		mapName.put("2000", "包月大礼包");
		// Values can repeat, as with keys "0" and "11", so a value does not identify a single key.
		mapPinyin.put("0", "jinbilibao");
		mapPinyin.put("1", "shunjianjiasu");
		mapPinyin.put("2", "chaojidaodan");
		mapPinyin.put("3", "leishenbaozha");
		mapPinyin.put("5", "jinbifanbei");
		mapPinyin.put("6", "qianglixijincitie");
		mapPinyin.put("7", "yanshizhong");
		mapPinyin.put("8", "dafutisu");
		mapPinyin.put("9", "huangjinsaidaoquan");
		mapPinyin.put("10", "kaiqiquanbusaidao");
		mapPinyin.put("11", "jinbilibao");
		mapPinyin.put("12", "qianghuasaiche");
		mapPinyin.put("13", "aodisaiche");
		mapPinyin.put("14", "lanbojinisaiche");
		mapPinyin.put("15", "bujiadiweilongsaiche");
		mapPinyin.put("2000", "baoyuedalibao");

	}

}

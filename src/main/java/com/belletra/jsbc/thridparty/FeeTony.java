/*
 * Maps each purchasable item to a fixed string code, with one static method per item. The four
 * upgrade methods (BAOSHIJIE, LANBOJINI, AODI, BUJIADIWEILONG) all return "12", so those upgrades
 * can't be told apart by code, while each buy method returns its own code.
 */
package com.belletra.jsbc.thridparty;

/**
 * 计费代码，与yunConfig的键相同
 */
public class FeeTony {

	public static String FEETONY_ITME_SHUNJIANJIASU() {
		return "1";
	}

	public static String FEETONY_ITEM_CHAOJIDAODAN() {
		return "2";
	}

	public static String FEETONY_ITEM_LEISHENZAHDAN() {
		return "3";
	}

	public static String FEETONY_ITEM_JINBIFANBEI() {
		return "5";
	}

	public static String FEETONY_ITEM_XIJINCITIE() {
		return "6";
	}

	public static String FEETONY_ITEM_YANSHIZHONG() {
		return "7";
	}

	public static String FEETONY_ITEM_HUANGJINSAIDAO() {
		return "9";
	}

	public static String FEETONY_ITEM_KAIQIQUANBUSAIDAO() {
		return "10";
	}

	public static String FEETONY_JINBILIBAO() {
		return "11";
	}

	public static String FEETONY_UP_BAOSHIJIE() {
		return "12";
	}

	public static String FEETONY_UP_LANBOJINI() {
		return "12";
	}

	public static String FEETONY_UP_AODI() {
		return "12";
	}

	public static String FEETONY_UP_BUJIADIWEILONG() {
		return "12";
	}

	public static String FEETONY_BUY_AODI() {
		return "13";
	}

	public static String FEETONY_BUY_LANBOJINI() {
		return "14";
	}

	public static String FEETONY_BUY_BUJIADIWEILONG() {
		return "15";
	}
}

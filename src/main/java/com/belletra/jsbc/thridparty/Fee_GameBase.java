/*
 * Holds the item catalogue and popup images for the GAME_BASE payment type, giving each item a
 * short numeric payId and, for most items, a payCode. The constructor fills a name-keyed PayItem
 * map and a matching drawable map, and getPayItem and getItemImageIds read them. doPay only sets
 * an in-progress flag and, when asked, pauses the game.
 */
package com.belletra.jsbc.thridparty;

import android.app.Activity;
import android.content.Context;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.util.Handler3D;

import java.util.HashMap;
import java.util.Map;

public class Fee_GameBase extends Fee {
	/**
	 * Set by the first doPay call that is accepted. While it is set, doPay returns immediately.
	 */
	private boolean mIsPaying = false;

	// 付费点
	private Map<String, PayItem> payItems = new HashMap<String, PayItem>();
	/**
	 * Maps each item name to its drawable id, using the same keys as payItems: 18 names after
	 * construction.
	 */
	private Map<String, Integer> mItemImageIds = new HashMap<String, Integer>();
	
	/**
	 * Public, unlike the free variant. mImageIds is ready before initPayItem runs, because field
	 * initializers run before the constructor body.
	 */
	public Fee_GameBase(Activity context) {
		super(context);
		mContext = context;
		initPayItem();
	}

	@Override
	public PaySdkType getType() {
		return PaySdkType.GAME_BASE;
	}

	/**
	 * Eighteen drawables, used by position. Index 17 is used only by Gold4Yuan.
	 */
	private Integer[] mImageIds = new Integer[] {
        R.drawable.buy_pop_lxfd,
        R.drawable.buy_pop_pllb,
        R.drawable.buy_pop_fcdc,

        R.drawable.buy_pop_money,
        R.drawable.buy_pop_lbjn,
        R.drawable.buy_pop_bmw,
        R.drawable.buy_pop_bjdwl,

        R.drawable.streng_pop_dhf,
        R.drawable.streng_pop_lbjn,
        R.drawable.streng_pop_bmw,
        R.drawable.streng_pop_bjdwl,

        R.drawable.buy_pop_map,
        R.drawable.buy_pop_ykqyd,
        R.drawable.buy_pop_xgy,
        R.drawable.buy_pop_qsq,
        R.drawable.buy_pop_sjsd,
        R.drawable.buy_pop_hjsd,
        R.drawable.buy_pop_money4
    };

	/**
	 * Each entry gets a three-digit payId in sequence from 001 to 018. The ids are stored as
	 * strings, so the leading zeros are kept.
	 */
	private void initPayItem() {
		PayItem Missile = new PayItem();
		Missile.name = "Missile";
		Missile.priceGold = 600000;
		Missile.priceRmb = 200;
		Missile.buyNum = 1;
		Missile.payId = "001";
		Missile.desc = "流星飞弹，追踪索敌！";
		payItems.put("Missile", Missile);
		mItemImageIds.put("Missile", mImageIds[0]);

		PayItem Mine = new PayItem();
		Mine.name = "Mine";
		Mine.priceGold = 600000;
		Mine.priceRmb = 200;
		Mine.buyNum = 1;
		Mine.payId = "002";
		Mine.desc = "霹雳暴雷，阻敌利器！";
		payItems.put("Mine", Mine);
		mItemImageIds.put("Mine", mImageIds[1]);

		PayItem SpeedUp = new PayItem();
		SpeedUp.name = "SpeedUp";
		SpeedUp.priceGold = 600000;
		SpeedUp.priceRmb = 200;
		SpeedUp.buyNum = 1;
		SpeedUp.payId = "003";
		SpeedUp.desc = "风驰电掣，雷霆极速！";
		payItems.put("SpeedUp", SpeedUp);
		mItemImageIds.put("SpeedUp", mImageIds[2]);

		PayItem Gold = new PayItem();
		Gold.name = "Gold";
		Gold.priceRmb = 600;
		Gold.giveGold = 6000000;
		Gold.payId = "004";
		Gold.desc = "600万金币";
		// Gold and Gold4Yuan share payCode 11, priceRmb 600 and giveGold 6000000. They differ only
		// in payId and image.
		Gold.payCode = "11";
		payItems.put("Gold", Gold);
		mItemImageIds.put("Gold", mImageIds[3]);

		// The three cars, like Missile, Mine and SpeedUp, set no payCode and keep PayItem's
		// default.
		PayItem Car_2 = new PayItem();
		Car_2.name = "Car_2";
		Car_2.priceRmb = 1000;
		Car_2.priceGold = 10880000;
		Car_2.payId = "005";
		Car_2.desc = "兰博基尼";
		payItems.put("Car_2", Car_2);
		mItemImageIds.put("Car_2", mImageIds[4]);

		PayItem Car_3 = new PayItem();
		Car_3.name = "Car_3";
		Car_3.priceRmb = 600;
		Car_3.priceGold = 6880000;
		Car_3.payId = "006";
		Car_3.desc = "奥迪";
		payItems.put("Car_3", Car_3);
		mItemImageIds.put("Car_3", mImageIds[5]);

		PayItem Car_4 = new PayItem();
		Car_4.name = "Car_4";
		Car_4.priceRmb = 1600;
		Car_4.priceGold = 38880000;
		Car_4.payId = "007";
		Car_4.desc = "布加迪威龙";
		payItems.put("Car_4", Car_4);
		mItemImageIds.put("Car_4", mImageIds[6]);

		PayItem EnchanceCar_1 = new PayItem();
		EnchanceCar_1.name = "EnchanceCar_1";
		EnchanceCar_1.priceRmb = 400;
		EnchanceCar_1.payId = "008";
		EnchanceCar_1.desc = "强化保时捷";
		// All four enhancement items share payCode 12.
		EnchanceCar_1.payCode = "12";
		payItems.put("EnchanceCar_1", EnchanceCar_1);
		mItemImageIds.put("EnchanceCar_1", mImageIds[7]);

		PayItem EnchanceCar_2 = new PayItem();
		EnchanceCar_2.name = "EnchanceCar_2";
		EnchanceCar_2.priceRmb = 600;
		EnchanceCar_2.payId = "009";
		EnchanceCar_2.desc = "强化兰博基尼";
		EnchanceCar_2.payCode = "12";
		payItems.put("EnchanceCar_2", EnchanceCar_2);
		mItemImageIds.put("EnchanceCar_2", mImageIds[8]);

		PayItem EnchanceCar_3 = new PayItem();
		EnchanceCar_3.name = "EnchanceCar_3";
		EnchanceCar_3.priceRmb = 400;
		EnchanceCar_3.payId = "010";
		EnchanceCar_3.desc = "强化奥迪";
		EnchanceCar_3.payCode = "12";
		payItems.put("EnchanceCar_3", EnchanceCar_3);
		mItemImageIds.put("EnchanceCar_3", mImageIds[9]);

		PayItem EnchanceCar_4 = new PayItem();
		EnchanceCar_4.name = "EnchanceCar_4";
		EnchanceCar_4.priceRmb = 800;
		EnchanceCar_4.payId = "011";
		EnchanceCar_4.desc = "强化布加迪威龙";
		EnchanceCar_4.payCode = "12";
		payItems.put("EnchanceCar_4", EnchanceCar_4);
		mItemImageIds.put("EnchanceCar_4", mImageIds[10]);

		PayItem Map = new PayItem();
		Map.name = "Map";
		Map.priceRmb = 600;
		Map.payId = "012";
		Map.desc = "开启全部赛道";
		Map.payCode = "10";
		payItems.put("Map", Map);
		mItemImageIds.put("Map", mImageIds[11]);

		PayItem AddSpeed = new PayItem();
		AddSpeed.name = "AddSpeed";
		AddSpeed.priceRmb = 200;
		AddSpeed.payId = "013";
		AddSpeed.desc = "氮气加速道具";
		AddSpeed.payCode = "8";
		payItems.put("AddSpeed", AddSpeed);
		mItemImageIds.put("AddSpeed", mImageIds[12]);

		PayItem AddTime = new PayItem();
		AddTime.name = "AddTime";
		AddTime.payId = "014";
		AddTime.buyNum = 1;
		AddTime.priceRmb = 200;
		AddTime.desc = "加时道具";
		AddTime.payCode = "7";
		payItems.put("AddTime", AddTime);
		mItemImageIds.put("AddTime", mImageIds[13]);

		PayItem DoublePrize = new PayItem();
		DoublePrize.name = "DoublePrize";
		DoublePrize.payId = "015";
		DoublePrize.buyNum = 1;
		DoublePrize.priceRmb = 200;
		DoublePrize.desc = "金币翻倍道";
		DoublePrize.payCode = "5";
		payItems.put("DoublePrize", DoublePrize);
		mItemImageIds.put("DoublePrize", mImageIds[14]);

		PayItem AutoEatGold = new PayItem();
		AutoEatGold.name = "AutoEatGold";
		AutoEatGold.payId = "016";
		AutoEatGold.buyNum = 1;
		AutoEatGold.priceRmb = 200;
		AutoEatGold.desc = "吸金道具";
		AutoEatGold.payCode = "6";
		payItems.put("AutoEatGold", AutoEatGold);
		mItemImageIds.put("AutoEatGold", mImageIds[15]);

		PayItem GoldRaceTicket = new PayItem();
		GoldRaceTicket.name = "GoldRaceTicket";
		GoldRaceTicket.payId = "017";
		GoldRaceTicket.buyNum = 1;
		GoldRaceTicket.priceRmb = 200;
		GoldRaceTicket.desc = "黄金赛道门票";
		GoldRaceTicket.payCode = "9";
		payItems.put("GoldRaceTicket", GoldRaceTicket);
		mItemImageIds.put("GoldRaceTicket", mImageIds[16]);

		PayItem Gold4Yuan = new PayItem();
		Gold4Yuan.name = "Gold4Yuan";
		Gold4Yuan.priceRmb = 600;
		Gold4Yuan.giveGold = 6000000;
		Gold4Yuan.payId = "018";
		Gold4Yuan.desc = "600万金币";
		Gold4Yuan.payCode = "11";
		payItems.put("Gold4Yuan", Gold4Yuan);
		mItemImageIds.put("Gold4Yuan", mImageIds[17]);

	}

	@Override
	public PayItem getPayItem(String str) {
		return payItems.get(str);
	}

	@Override
	public int getItemImageIds(String str) {
		// An unknown name makes the map return null, and unboxing it to int throws
		// NullPointerException.
		return mItemImageIds.get(str);
	}

	/**
	 * Ignores its argument and returns FAILED for any input code.
	 */
	private PayResult.Result convertPayResult(int result) {
		
		return  (PayResult.Result.FAILED);
		
		
	}
	
	/**
	 * Takes no action when the top activity changes.
	 */
	@Override
	protected void onActivityChanged(Activity topActivity) {
	}

	/**
	 * Nothing to release on destroy.
	 */
	@Override
	protected void doDestroy(Context context) {
	}

	@Override
	protected void doPay(final String orderId, final String name,
			int payType, final int price, final String payId,
			String desc, boolean needPause, final PayResult handler) {
		// A call made while mIsPaying is set is ignored: it does not pause the game or call the
		// handler.
		if (!mIsPaying) {
			mIsPaying = true;
			System.out.println("doPay -------- needPause = " + needPause);
			// Pauses without the menu only when the caller asks. orderId, price, payId and the
			// handler are not used in this method.
			if (needPause) {
				Handler3D.pauseGameWithoutMenu();
			}
			
		}
	}

}

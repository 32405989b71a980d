/*
 * Supplies the catalogue of purchasable items and their popup images for the no-payment variant,
 * and completes every accepted purchase at once without charging. The constructor fills two maps
 * keyed by item name, one with PayItem records and one with drawable ids, and the lookup methods
 * read them. doPay may pause the game, then resumes it and reports success, first to the
 * base-class hook and then to the caller's PayResult. It finally calls onPay with a fixed code and
 * the price divided by 100.
 */
package com.belletra.jsbc.thridparty;

import android.app.Activity;
import android.content.Context;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.util.Handler3D;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so instances can only be created from inside this package.
 */
class Fee_Free extends Fee {
	/**
	 * Guards doPay against starting a second purchase while one is in progress. It is cleared
	 * before any callback runs, so a purchase begun from inside those callbacks is accepted.
	 */
	private boolean mIsPaying = false;

	// 付费点
	public static final int PAY_TYPE_ONE_TIME = 5000;
	/**
	 * Pay types follow PAY_TYPE_ONE_TIME in sequence: 5001 here and 5002 for the monthly type.
	 */
	public static final int PAY_TYPE_EVERY_TIME = PAY_TYPE_ONE_TIME + 1;
	public static final int PAY_TYPE_EVERY_MONTH = PAY_TYPE_ONE_TIME + 2;
	/**
	 * Maps each item name to its PayItem. After construction this map and mItemImageIds hold the
	 * same 17 names.
	 */
	private Map<String, PayItem> payItems = new HashMap<String, PayItem>();
	private Map<String, Integer> mItemImageIds = new HashMap<String, Integer>();

	/**
	 * Running initPayItem here makes lookups work as soon as the object exists. mImageIds is
	 * declared further down but is already filled, because field initializers run before the
	 * constructor body.
	 */
	Fee_Free(Activity context) {
		super(context);
		mContext = context;
		initPayItem();
	}

	@Override
	public PaySdkType getType() {
		return PaySdkType.NO_PAY;
	}

	/**
	 * Drawable ids are read by position in initPayItem, from index 0 for Missile to 16 for
	 * GoldRaceTicket. A new item needs an entry appended here and the next free index.
	 */
	private Integer[] mImageIds = new Integer[] { R.drawable.buy_pop_lxfd,
			R.drawable.buy_pop_pllb, R.drawable.buy_pop_fcdc,
			R.drawable.buy_pop_money, R.drawable.buy_pop_lbjn,
			R.drawable.buy_pop_bmw, R.drawable.buy_pop_bjdwl,
			R.drawable.streng_pop_dhf, R.drawable.streng_pop_lbjn,
			R.drawable.streng_pop_bmw, R.drawable.streng_pop_bjdwl,
			R.drawable.buy_pop_map, R.drawable.buy_pop_ykqyd,
			R.drawable.buy_pop_xgy, R.drawable.buy_pop_qsq,
			R.drawable.buy_pop_sjsd, R.drawable.buy_pop_hjsd };

	/**
	 * Each block builds one PayItem, stores it under its own name and pairs that name with the
	 * image at the next index. Fields a block does not set keep PayItem's defaults.
	 */
	private void initPayItem() {
		PayItem Missile = new PayItem();
		Missile.name = "Missile";
		Missile.priceGold = 600000;
		Missile.priceRmb = 200;
		Missile.buyNum = 1;
		Missile.payId = "130827009559";
		Missile.desc = "流星飞弹，追踪索敌！";
		Missile.payCode = FeeTony.FEETONY_ITEM_CHAOJIDAODAN();
		payItems.put("Missile", Missile);
        mItemImageIds.put("Missile", mImageIds[0]);
		
		PayItem Mine = new PayItem();
		Mine.name = "Mine";
		Mine.priceGold = 600000;
		Mine.priceRmb = 200;
		Mine.buyNum = 1;
		Mine.payId = "130827009560";
		Mine.desc = "霹雳暴雷，阻敌利器！";
		Mine.payCode = FeeTony.FEETONY_ITEM_LEISHENZAHDAN();
		payItems.put("Mine", Mine);
		mItemImageIds.put("Mine", mImageIds[1]);

		PayItem SpeedUp = new PayItem();
		SpeedUp.name = "SpeedUp";
		SpeedUp.priceGold = 600000;
		SpeedUp.priceRmb = 200;
		SpeedUp.buyNum = 1;
		SpeedUp.payId = "130827009558";
		SpeedUp.desc = "风驰电掣，雷霆极速！";
		SpeedUp.payCode = FeeTony.FEETONY_ITME_SHUNJIANJIASU();
		payItems.put("SpeedUp", SpeedUp);
	    mItemImageIds.put("SpeedUp", mImageIds[2]);

		PayItem Gold = new PayItem();
		Gold.name = "Gold";
		Gold.priceRmb = 600;
		// Gold sets giveGold instead of priceGold, unlike the three consumable items above it.
		Gold.giveGold = 6000000;
		Gold.payId = "130628006426";
		Gold.desc = "600万金币";
		Gold.payCode = FeeTony.FEETONY_JINBILIBAO();
		payItems.put("Gold", Gold);
		mItemImageIds.put("Gold", mImageIds[3]);

		PayItem Car_2 = new PayItem();
		Car_2.name = "Car_2";
		Car_2.priceRmb = 1000;
		Car_2.priceGold = 10880000;
		Car_2.payId = "130628006429";
		Car_2.desc = "兰博基尼";
		Car_2.payCode = FeeTony.FEETONY_BUY_LANBOJINI();
		payItems.put("Car_2", Car_2);
		mItemImageIds.put("Car_2", mImageIds[4]);

		PayItem Car_3 = new PayItem();
		Car_3.name = "Car_3";
		Car_3.priceRmb = 600;
		Car_3.priceGold = 6880000;
		Car_3.payId = "130628006428";
		Car_3.desc = "奥迪";
		Car_3.payCode = FeeTony.FEETONY_BUY_AODI();
		payItems.put("Car_3", Car_3);
		mItemImageIds.put("Car_3", mImageIds[5]);

		PayItem Car_4 = new PayItem();
		Car_4.name = "Car_4";
		Car_4.priceRmb = 1600;
		Car_4.priceGold = 38880000;
		Car_4.payId = "130628006430";
		Car_4.desc = "布加迪威龙";
		Car_4.payCode = FeeTony.FEETONY_BUY_BUJIADIWEILONG();
		payItems.put("Car_4", Car_4);
		mItemImageIds.put("Car_4", mImageIds[6]);

		// The four enhancement items set only priceRmb, with no priceGold or buyNum.
		PayItem EnchanceCar_1 = new PayItem();
		EnchanceCar_1.name = "EnchanceCar_1";
		EnchanceCar_1.priceRmb = 400;
		EnchanceCar_1.payId = "130628006436";
		EnchanceCar_1.desc = "强化保时捷";
		EnchanceCar_1.payCode = FeeTony.FEETONY_UP_BAOSHIJIE();
		payItems.put("EnchanceCar_1", EnchanceCar_1);
		mItemImageIds.put("EnchanceCar_1", mImageIds[7]);

		PayItem EnchanceCar_2 = new PayItem();
		EnchanceCar_2.name = "EnchanceCar_2";
		EnchanceCar_2.priceRmb = 600;
		EnchanceCar_2.payId = "130827009551";
		EnchanceCar_2.desc = "强化兰博基尼";
		EnchanceCar_2.payCode = FeeTony.FEETONY_UP_LANBOJINI();
		payItems.put("EnchanceCar_2", EnchanceCar_2);
		mItemImageIds.put("EnchanceCar_2", mImageIds[8]);

		PayItem EnchanceCar_3 = new PayItem();
		EnchanceCar_3.name = "EnchanceCar_3";
		EnchanceCar_3.priceRmb = 400;
		EnchanceCar_3.payId = "130827009550";
		EnchanceCar_3.desc = "强化奥迪";
		EnchanceCar_3.payCode = FeeTony.FEETONY_UP_AODI();
		payItems.put("EnchanceCar_3", EnchanceCar_3);
		mItemImageIds.put("EnchanceCar_3", mImageIds[9]);

		PayItem EnchanceCar_4 = new PayItem();
		EnchanceCar_4.name = "EnchanceCar_4";
		EnchanceCar_4.priceRmb = 800;
		EnchanceCar_4.payId = "130827009552";
		EnchanceCar_4.desc = "强化布加迪威龙";
		EnchanceCar_4.payCode = FeeTony.FEETONY_UP_BUJIADIWEILONG();
		payItems.put("EnchanceCar_4", EnchanceCar_4);
		mItemImageIds.put("EnchanceCar_4", mImageIds[10]);

		PayItem Map = new PayItem();
		Map.name = "Map";
		Map.priceRmb = 600;
		Map.payId = "130827009566";
		Map.desc = "开启全部赛道";
		Map.payCode = FeeTony.FEETONY_ITEM_KAIQIQUANBUSAIDAO();
		payItems.put("Map", Map);
		mItemImageIds.put("Map", mImageIds[11]);

		PayItem AddSpeed = new PayItem();
		AddSpeed.name = "AddSpeed";
		AddSpeed.priceRmb = 200;
		AddSpeed.payId = "130827009557";
		AddSpeed.desc = "氮气加速道具";
		// AddSpeed uses the same pay code as SpeedUp.
		AddSpeed.payCode = FeeTony.FEETONY_ITME_SHUNJIANJIASU();
		payItems.put("AddSpeed", AddSpeed);
		mItemImageIds.put("AddSpeed", mImageIds[12]);

		PayItem AddTime = new PayItem();
		AddTime.name = "AddTime";
		AddTime.payId = "130827009556";
		AddTime.buyNum = 1;
		AddTime.priceRmb = 200;
		AddTime.desc = "加时道具";
		AddTime.payCode = FeeTony.FEETONY_ITEM_YANSHIZHONG();
		payItems.put("AddTime", AddTime);
		mItemImageIds.put("AddTime", mImageIds[13]);

		PayItem DoublePrize = new PayItem();
		DoublePrize.name = "DoublePrize";
		DoublePrize.payId = "130827009555";
		DoublePrize.buyNum = 1;
		DoublePrize.priceRmb = 200;
		DoublePrize.desc = "金币翻倍道";
		DoublePrize.payCode = FeeTony.FEETONY_ITEM_JINBIFANBEI();
		payItems.put("DoublePrize", DoublePrize);
		mItemImageIds.put("DoublePrize", mImageIds[14]);

		PayItem AutoEatGold = new PayItem();
		AutoEatGold.name = "AutoEatGold";
		AutoEatGold.payId = "130827009554";
		AutoEatGold.buyNum = 1;
		AutoEatGold.priceRmb = 200;
		AutoEatGold.desc = "吸金道具";
		AutoEatGold.payCode = FeeTony.FEETONY_ITEM_XIJINCITIE();
		payItems.put("AutoEatGold", AutoEatGold);
		mItemImageIds.put("AutoEatGold", mImageIds[15]);

		PayItem GoldRaceTicket = new PayItem();
		GoldRaceTicket.name = "GoldRaceTicket";
		GoldRaceTicket.payId = "130827009553";
		GoldRaceTicket.buyNum = 1;
		GoldRaceTicket.priceRmb = 200;
		GoldRaceTicket.desc = "黄金赛道门票";
		GoldRaceTicket.payCode = FeeTony.FEETONY_ITEM_HUANGJINSAIDAO();
		payItems.put("GoldRaceTicket", GoldRaceTicket);
		mItemImageIds.put("GoldRaceTicket", mImageIds[16]);
	}

	@Override
	public PayItem getPayItem(String str) {
		// Returns null for any name that initPayItem did not add.
		return payItems.get(str);
	}

	@Override
	public int  getItemImageIds(String str) {
		// The map stores Integer values, so an unknown name returns null, and unboxing it to int
		// throws NullPointerException.
		return mItemImageIds.get(str);
	}

	@Override
	protected void doPay(final String orderId, final String name, int payType,
			final int price, String payId, String desc, boolean needPause,
			PayResult handler) {
		// A call made while mIsPaying is set does nothing and never reaches the handler.
		if (!mIsPaying) {
			mIsPaying = true;
			System.out.println("doPay -------- needPause = " + needPause);
			if (needPause) {
				Handler3D.pauseGameWithoutMenu();
			}
			// free build: the purchase succeeds immediately
			System.out.println("onSuccess -------- ");
			// The flag is cleared before resumeGame and the success callbacks, so those callbacks
			// can start another purchase.
			mIsPaying = false;
			// Resumes the game even when needPause was false and nothing was paused.
			Handler3D.resumeGame();
			// The base-class success hook runs before the caller's handler, so those callbacks
			// happen in that order.
			onPaySuccess(orderId, name, price);
			handler.paySuccess();
			String payCode = "free";
			String paying = "0967FF1BFAF7ADE249875C88EB10573D";
			// price / 100 is integer division, so a price of 200 passes 2 and a price of 250 also
			// passes 2. The quantity is always 1.
			onPay(payCode, payId, name,
					paying, 1, price / 100);
		}
	}

	/**
	 * Nothing to release on destroy.
	 */
	@Override
	protected void doDestroy(Context context) {
	}
}

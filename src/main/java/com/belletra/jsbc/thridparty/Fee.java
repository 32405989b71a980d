/*
 * Acts as the abstract payment front end, with the subclass chosen by AppConfig.FEE_SDK. pay()
 * looks up the PayItem by name, spends the player's gold when the item has a gold price the
 * balance covers, and otherwise hands the order to the subclass's doPay. setContext tells the
 * subclass about the current activity, and the onPay hooks forward payments to Report.pay.
 */
package com.belletra.jsbc.thridparty;

import android.app.Activity;
import android.content.Context;

import com.belletra.jsbc.config.AppConfig;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * 计费：金币够时用金币支付，否则交给计费SDK
 */
public abstract class Fee {

	public enum PaySdkType {
		NO_PAY, GAME_BASE
	}

	private static Fee mInstance;
	protected Activity mContext;

	public Fee(Activity context) {
		mContext = context;
	}

	public static Fee getSingleton() {
		// A cached instance is replaced whenever its type no longer matches the current FEE_SDK,
		// so changing that setting takes effect on the next call.
		if (mInstance == null || mInstance.getType() != AppConfig.FEE_SDK) {
			if (AppConfig.FEE_SDK == PaySdkType.GAME_BASE) {
				// New instances start with a null activity until setContext is called.
				mInstance = new Fee_GameBase(null);
			} else {
				mInstance = new Fee_Free(null);
			}
		}
		return mInstance;
	}

	public abstract PaySdkType getType();

	public abstract PayItem getPayItem(String str);

	public abstract int getItemImageIds(String str);

	protected abstract void doPay(String orderId, String name, int payType, int price, String payId,
			String desc, boolean needPause, PayResult handler);

	protected abstract void doDestroy(Context context);

	protected void onActivityChanged(Activity topActivity) {
	}

	public void setContext(Activity activity) {
		mContext = activity;
		onActivityChanged(activity);
	}

	public void setDestroy(Activity activity) {
		doDestroy(activity);
	}

	protected void onPaySuccess(String orderId, String name, int price) {
		Report.pay.onPay(orderId, name, price);
	}

	protected void onPay(String payCode, String payId, String name, String paying, int num, int price) {
		// For example, payCode "A", payId "7", paying "x", name "Missile" and num 3 are reported
		// as order "A/7/x" and name "Missile*3".
		Report.pay.onPay(payCode + "/" + payId + "/" + paying, name + "*" + num, price);
	}

	public void pay(String name, boolean needPause, PayResult result) {
		PayItem item = getPayItem(name);
		// A zero gold price always goes to the SDK. With priceGold 500 and 800 gold, the balance
		// drops to 300 and paySuccess runs at once, on this thread.
		if (item.priceGold > 0 && PlayerInfo.getMoney() >= item.priceGold) {
			PlayerInfo.setMoney(PlayerInfo.getMoney() - item.priceGold);
			result.paySuccess();
		} else {
			// The order id is the current time in milliseconds, and the pay type passed is always
			// 0.
			doPay(String.valueOf(System.currentTimeMillis()), name, 0, item.priceRmb, item.payId, item.desc,
					needPause, result);
		}
	}
}

package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

/**
 * Stand-in for the billing SDK. Nothing is ever paid: pay() always sends its unpaid message.
 */
public class GameInterface {

	public static void initializeApp(Activity activity) {
		Log.d("GameInterface", "initializeApp");
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(Activity activity) {
		activity.finish();
	}

	/**
	 * Not the SDK's call: asks to pay payCode, then sends paid or unpaid; here always unpaid.
	 */
	public static void pay(String payCode, Message paid, Message unpaid) {
		Log.d("GameInterface", "pay " + payCode + ": unpaid");
		unpaid.sendToTarget();
	}
}

/*
 * Sends fixed analytics events through MobclickAgent, one per method: "init", "payOK" and "payNO".
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengConfig {

	public static void initConfig(Activity activity) {
		MobclickAgent.onEvent(activity, "init");
	}

	public static void payOK(Context context) {
		MobclickAgent.onEvent(context, "payOK");
	}

	public static void payNO(Context context) {
		MobclickAgent.onEvent(context, "payNO");
	}
}

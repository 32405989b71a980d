/*
 * Groups reporting calls into five shared static objects: mission, base, event, account and pay.
 * Every method here only writes a debug line to Log under the "Report" tag, so the calls have no
 * other effect. Callers such as Fee and ReportHelper go through these fields rather than building
 * the nested classes.
 */
package com.belletra.jsbc.thridparty.report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * 统计：统计服务不在工程里，只记录日志
 */
public class Report {

	private static final String TAG = "Report";

	public static final Mission mission = new Mission();
	public static final Base base = new Base();
	public static final EventReport event = new EventReport();
	public static final Account account = new Account();
	public static final Pay pay = new Pay();

	public static class Mission {
		public void onBegin(String mission) {
			Log.d(TAG, "mission begin: " + mission);
		}

		public void onCompleted(String mission) {
			Log.d(TAG, "mission completed: " + mission);
		}
	}

	public static class Base {
		public void onResume(Context context) {
			// Only the context's simple class name is logged, for example "resume: SelectCar".
			Log.d(TAG, "resume: " + context.getClass().getSimpleName());
		}

		public void onPause(Context context) {
			Log.d(TAG, "pause: " + context.getClass().getSimpleName());
		}
	}

	public static class EventReport {
		public void onEvent(Context context, String id, Map<String, Object> desc) {
			// The map prints through its toString, for example {SelectCar=125}.
			Log.d(TAG, "event " + id + ": " + desc);
		}
	}

	public static class Account {
		public void register(Context context) {
			// Logs the package name of the given context.
			Log.d(TAG, "account: " + context.getPackageName());
		}
	}

	public static class Pay {
		public void onReward(int gold, String reason) {
			Log.d(TAG, "reward " + gold + ": " + reason);
		}

		public void onPay(String orderId, String name, int price) {
			Log.d(TAG, "pay " + orderId + " " + name + ": " + price);
		}
	}
}

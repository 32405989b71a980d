/*
 * Times play sessions. setActivityName records the context and screen name, playBegin marks a
 * start time, and playPause reports the seconds since then as a "游戏时间" event keyed by that screen
 * name.
 */
package com.belletra.jsbc.report;

import android.app.Activity;
import android.content.Context;

import com.belletra.jsbc.thridparty.report.Event;
import com.belletra.jsbc.thridparty.report.Report;

public class ReportHelper {

	public static boolean isNewPlayer = false;
	public static boolean isFirstRace = false;
	private static Context mContext;
	private static String mActivityName;
	private static long mBeginTime;

	public static void setActivityName(Activity activity) {
		mContext = activity.getApplicationContext();
		mActivityName = activity.getClass().getSimpleName();
	}

	public static void playBegin() {
		mBeginTime = System.currentTimeMillis();
	}

	/**
	 * 统计从playBegin到现在的游戏时间（秒）
	 */
	public static void playPause() {
		// Integer division truncates, so 125,900 ms gives 125. Without a prior playBegin the start
		// is 0, which gives seconds since the epoch.
		long seconds = (System.currentTimeMillis() - mBeginTime) / 1000;
		Report.event.onEvent(mContext, "游戏时间", Event.create(mActivityName, "" + seconds));
	}
}

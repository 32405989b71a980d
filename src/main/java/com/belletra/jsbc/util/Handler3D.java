/*
 * Posts pause and resume messages to WooUtils.mainThreadHandler, and does nothing while
 * RaceActivity.activity is null.
 */
package com.belletra.jsbc.util;

import android.os.Message;

import com.belletra.f3d.util.WooUtils;
import com.belletra.jsbc.main.RaceActivity;

/**
 * 向比赛界面发送暂停、继续消息，只在比赛打开时有效
 */
public class Handler3D {

	public static void pauseGameWithoutMenu() {
		if (RaceActivity.activity != null) {
			Message msg = WooUtils.mainThreadHandler.obtainMessage(RaceActivity.MSG_PAUSE_GAME);
			// arg1 carries the flag that asks for a pause without showing the pause menu.
			msg.arg1 = RaceActivity.MSG_ARG_DONT_SHOW_PAUSE_MENU;
			msg.sendToTarget();
		}
	}

	public static void resumeGame() {
		if (RaceActivity.activity != null) {
			WooUtils.mainThreadHandler.sendEmptyMessage(RaceActivity.MSG_RESUME_GAME);
		}
	}
}

/*
 * Only writes a debug log line when asked to destroy the current race.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.debug.WLog;

public class RaceManager {

	/**
	 * 销毁当前比赛：比赛的场景在引擎里，这里只记录
	 */
	public static void destroyCurrentRace() {
		WLog.d("destroy current race");
	}
}

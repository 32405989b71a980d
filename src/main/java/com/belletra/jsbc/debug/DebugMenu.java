/*
 * Adds one memory-monitor entry to an options menu and, when that entry is picked, starts the
 * MemProfilingWindow service from the given activity.
 */
package com.belletra.jsbc.debug;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 调试菜单
 */
public class DebugMenu {

	private static final int MENU_MEM_PROFILING = 1;

	public boolean onCreateOptionMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_MEM_PROFILING, Menu.NONE, "内存监控");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item, Activity activity) {
		// Any other item id returns false so the caller can handle it.
		if (item.getItemId() == MENU_MEM_PROFILING) {
			MemProfilingWindow.enable(activity, MemProfilingWindow.class);
			return true;
		}
		return false;
	}
}

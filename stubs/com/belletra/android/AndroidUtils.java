package com.belletra.android;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's Android helpers: the launcher's install-shortcut broadcast.
 */
public class AndroidUtils {

	public static void addShortcutToDesktop(Context context, int nameId, int iconId) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameId));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, iconId));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		context.sendBroadcast(shortcut);
	}
}

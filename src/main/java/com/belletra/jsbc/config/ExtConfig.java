/*
 * Holds an application-wide Context that stays null until init is called.
 */
package com.belletra.jsbc.config;

import android.content.Context;

public class ExtConfig {

	public static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}
}

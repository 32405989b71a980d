/*
 * Keeps a static Context set by init, which is null before that call.
 */
package com.belletra.jsbc.constant;

import android.content.Context;

public class Constant {

	public static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}
}

/*
 * Tracks one process-wide loading flag: building any instance sets it, the static dismiss() clears
 * it, and isLoading() reads it.
 */
package com.belletra.jsbc.components;

import com.belletra.f3d.components.Preloader;

/**
 * 加载中：从创建到dismiss()
 */
public class AppPreloader extends Preloader {

	private static boolean mLoading = false;

	public AppPreloader() {
		mLoading = true;
	}

	public static void dismiss() {
		mLoading = false;
	}

	public static boolean isLoading() {
		return mLoading;
	}
}

/*
 * Holds static build switches; FEE_SDK is mutable and Fee.getSingleton reads it on every call.
 */
package com.belletra.jsbc.config;

import com.belletra.jsbc.thridparty.Fee;

public class AppConfig {

	/* 计费SDK */
	public static Fee.PaySdkType FEE_SDK = Fee.PaySdkType.GAME_BASE;
	public static final boolean ENABLE_DEBUG_WINDOW = false;
}

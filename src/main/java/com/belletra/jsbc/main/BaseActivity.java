/*
 * Serves as the base for 2D screens: it declares back/next/store view handlers and, on create,
 * sends the user back to MainActivity when MainActivity.mProcessLive is false.
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 2D界面的基类
 */
public abstract class BaseActivity extends Activity {

	public abstract void back(View view);

	public abstract void next(View view);

	public abstract void store(View view);

	protected boolean hasAppProcessDie() {
		return !MainActivity.mProcessLive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (hasAppProcessDie()) {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			// Exiting the process here means no code after super.onCreate in a subclass runs in
			// that case.
			System.exit(0);
		}
	}
}

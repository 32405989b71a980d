/*
 * Runs as a started service that puts a small overlay TextView at the top-left of the screen and
 * refreshes it with heap usage. enable() starts the service. onCreate builds and attaches the
 * view, then calls mUpdate once, and mUpdate reposts itself on the view every second.
 */
package com.belletra.jsbc.debug;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 内存监控小窗口：每秒显示已用内存和最大内存
 */
public class MemProfilingWindow extends Service {

	private TextView mText;

	/**
	 * The service class is passed in, so a subclass of this window can be started instead.
	 */
	public static void enable(Context context, Class<? extends Service> window) {
		context.startService(new Intent(context, window));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mText = new TextView(this);
		mText.setBackgroundColor(Color.BLACK);
		mText.setTextColor(Color.WHITE);
		// The overlay neither takes focus nor receives touches, so input still reaches the app
		// below it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		((WindowManager) getSystemService(WINDOW_SERVICE)).addView(mText, lp);
		// mUpdate is an instance field set when the object is built, before onCreate runs, so it
		// is ready here.
		mUpdate.run();
	}

	private Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			Runtime runtime = Runtime.getRuntime();
			// Bytes are divided by 1024 twice with integer division, so 52,428,800 used bytes show
			// as 50 and anything under 1,048,576 shows as 0.
			long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
			mText.setText("已用内存: " + used + "M\n最大内存: " + runtime.maxMemory() / 1024 / 1024 + "M");
			// Reposting through the view runs the next update on the UI thread about one second
			// later.
			mText.postDelayed(this, 1000);
		}
	};
}

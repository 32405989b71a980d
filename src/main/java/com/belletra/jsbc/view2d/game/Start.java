/*
 * Shows a 3-2-1 countdown in a large yellow TextView added to the given layer. A background thread
 * sets each number through the view's post, so the UI changes happen on the UI thread, and it
 * sleeps one second between steps. It then posts the view's removal. Before each number, the
 * thread blocks on the Start.class monitor while RaceActivity reports a pause.
 */
package com.belletra.jsbc.view2d.game;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belletra.f3d.util.ThreadUtils;
import com.belletra.jsbc.main.RaceActivity;

/**
 * 比赛开始前的3、2、1倒计时，每秒一步；界面暂停时在Start.class上等待
 */
public class Start {

	private TextView mCount;

	public Start(Activity activity, final ViewGroup layer) {
		mCount = new TextView(activity);
		mCount.setTextSize(80);
		mCount.setTextColor(Color.YELLOW);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT is a RelativeLayout rule, so it centres the text when the layer is a
		// RelativeLayout.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layer.addView(mCount, lp);
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 3; i > 0; i--) {
					waitWhilePause();
					// The value is copied into a final local because the posted Runnable can only
					// capture final values.
					final String text = "" + i;
					mCount.post(new Runnable() {
						@Override
						public void run() {
							mCount.setText(text);
						}
					});
					// Timing: "3" appears at about 0 s, "2" at 1 s and "1" at 2 s, and the view is
					// removed at about 3 s plus any paused time.
					ThreadUtils.sleep(1000);
				}
				mCount.post(new Runnable() {
					@Override
					public void run() {
						layer.removeView(mCount);
					}
				});
			}
		}).start();
	}

	/**
	 * RaceActivity的notifyAll结束等待（它在通知之后才清除mActivityPause）
	 */
	private static void waitWhilePause() {
		synchronized (Start.class) {
			if (RaceActivity.mActivityPause) {
				// The check and the wait share the Start.class lock, so a notifyAll on Start.class
				// while this thread waits wakes it.
				try {
					Start.class.wait();
				} catch (InterruptedException e) {
					// Restores the interrupt flag and lets the countdown continue.
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}

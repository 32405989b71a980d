/*
 * Manages the 2D overlay above the race's 3D view through a single static instance, which
 * createSingleton replaces each time it runs. The manager adds the countdown, the result view and
 * a reusable pause dialog to the R.id.view_2d layer. The pause dialog's buttons send the user's
 * choice back as messages to WooUtils.mainThreadHandler. restart and release clear the layer, and
 * release also dismisses the pause dialog.
 */
package com.belletra.jsbc.view2d.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.f3d.util.WooUtils;
import com.belletra.jsbc.main.RaceActivity;

/**
 * 比赛界面3D画面上的2D层
 */
public class GameViewManager {

	private static GameViewManager mInstance;
	private Activity mActivity;
	private ViewGroup mLayer;
	private View mFinishView;
	private AlertDialog mPauseDialog;

	private GameViewManager(Activity activity) {
		mActivity = activity;
		// The activity's content view must already contain R.id.view_2d, or findViewById returns
		// null.
		mLayer = (ViewGroup) activity.findViewById(R.id.view_2d);
	}

	public static void createSingleton(Activity activity) {
		mInstance = new GameViewManager(activity);
	}

	public static GameViewManager getInstance() {
		// Returns null until createSingleton has run.
		return mInstance;
	}

	public void show() {
		mLayer.setVisibility(View.VISIBLE);
	}

	/**
	 * 3、2、1倒计时
	 */
	public void showStartView() {
		new Start(mActivity, mLayer);
	}

	public void showPauseDialog() {
		if (mPauseDialog == null) {
			// The dialog is built once and reused. Because setCancelable(false) stops the back key
			// from closing it, the user must choose one of the three buttons.
			mPauseDialog = new AlertDialog.Builder(mActivity).setTitle("暂停").setCancelable(false)
					.setPositiveButton("继续游戏", sendOnClick(RaceActivity.MSG_RESUME_GAME))
					.setNeutralButton("重新开始", sendOnClick(RaceActivity.MSG_RESTART_GAME))
					.setNegativeButton("返回选关", sendOnClick(RaceActivity.MSG_RETURN_TO_SELECT_MAP)).create();
		}
		// The isShowing check keeps repeated pause requests from showing the dialog twice.
		if (!mPauseDialog.isShowing()) {
			mPauseDialog.show();
		}
	}

	private DialogInterface.OnClickListener sendOnClick(final int what) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sends an empty message whose what value is, for example, MSG_RESUME_GAME; the
				// dialog itself closes on any button.
				WooUtils.mainThreadHandler.sendEmptyMessage(what);
			}
		};
	}

	public void drawAgain(Activity activity) {
		mLayer.setVisibility(View.VISIBLE);
		mLayer.invalidate();
	}

	public void restart() {
		// Removes every child, including a countdown or result view still on the layer.
		mLayer.removeAllViews();
	}

	/**
	 * 离开结算界面
	 */
	public void entryNext() {
		// Removes only the result view added by showFinish and hides the pay_baoyue_layout2 view.
		mLayer.removeView(mFinishView);
		mActivity.findViewById(R.id.pay_baoyue_layout2).setVisibility(View.GONE);
	}

	public void release() {
		mLayer.removeAllViews();
		if (mPauseDialog != null) {
			mPauseDialog.dismiss();
		}
	}

	/**
	 * 比赛结束时由比赛调用：显示结算界面
	 */
	public void showFinish(int ranking, long time) {
		FinishNormal finish = new FinishNormal(mActivity, ranking, time);
		mFinishView = finish.showFinish();
		// The result view is kept in mFinishView so entryNext can remove it later; showLibao runs
		// after the view is attached.
		mLayer.addView(mFinishView);
		finish.showLibao();
	}
}

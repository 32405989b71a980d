/*
 * Runs the game's main menu: on first creation in a process it loads shared config and saved
 * player data, then starts menu music and picks which panel to show (begin page, new-player gift,
 * or the monthly-package offer). Menu buttons either open other screens or change PlayerInfo and
 * save it with Init.save. The monthly-package purchase is asynchronous: paybaoyue shows a blocking
 * progress dialog and hands two messages from callbackHandler to GameInterface.pay, and whichever
 * one comes back closes the dialog and grants rewards on success. Init.Voice is set before leaving
 * for another screen so that onPause keeps the music playing, and onWindowFocusChanged clears it
 * again.
 */
package com.belletra.jsbc.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.android.AndroidUtils;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.config.Config3D;
import com.belletra.f3d.debug.Debug;
import com.belletra.f3d.debug.WLog;
import com.belletra.jsbc.config.AppConfig;
import com.belletra.jsbc.config.ExtConfig;
import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.debug.DebugMenu;
import com.belletra.jsbc.debug.MemProfilingWindow;
import com.belletra.jsbc.exchange.Exchange;
import com.belletra.jsbc.report.ReportHelper;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.report.Event;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends BaseActivity {

	/* 给礼物间隔时间：1H */
	private static final long TIME_FOR_GIVING_GIFT = 3600000;

	/**
	 * Static, so it outlives this activity; set true in onCreate.
	 */
	public static boolean mProcessLive = false;
	/**
	 * Static guard that makes initOnlyOnce run once per process rather than once per activity
	 * instance.
	 */
	private static boolean mHasInited = false;
	/**
	 * Written in onCreate from the default display's size in pixels.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	ProgressDialog MyDialog;
	/**
	 * Filled by giveGift with the counts of the three item kinds granted, under keys item1, item2
	 * and item3, using 0 for kinds not given.
	 */
	HashMap<String, Integer> randomGiftHashMap = new HashMap<String, Integer>();
	private DebugMenu mDebugMenu;
	private Exchange mExchange = null;
	
	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest integer, e.g. 300px at
	 * scale 1.5 gives 200.5, which becomes 200.
	 */
	public static int px2dip(float pxValue, float scale) {
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 关于
	 * 
	 * @param view
	 */
	public void about(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), About.class);
		startActivity(intent);
	}

	/**
	 * 开始游戏
	 * 
	 * @param view
	 */
	public void begin(View view) {
		// The button is disabled while the next screen is launched and this one finishes, then
		// enabled again.
		view.setEnabled(false);
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		startActivity(intent);
		finish();
		view.setEnabled(true);
	}

	public void baoyueShow(View view) {
		Init.Voice = true;
		View begin_page = this.findViewById(R.id.begin_page);
		View playerGift = this.findViewById(R.id.pay_baoyue_layout);
		// Shows the offer panel while the package flag is false. The offer hides the begin page,
		// and the reverse holds when the flag is true.
		if (!PlayerInfo.mNewPlayerGift_baoyue) {
			playerGift.setVisibility(View.VISIBLE);
			begin_page.setVisibility(View.GONE);
		} else {
			playerGift.setVisibility(View.GONE);
			begin_page.setVisibility(View.VISIBLE);
		}
	}

	public void baoyueHidden(View view) {
		view.setEnabled(false);
		Init.Voice = true;
		View begin_page = this.findViewById(R.id.begin_page);
		View playerGift = this.findViewById(R.id.pay_baoyue_layout);
		playerGift.setVisibility(View.GONE);
		begin_page.setVisibility(View.VISIBLE);
		view.setEnabled(true);
	}

	/*
	 * 月包支付
	 */
	public void paybaoyue(View view) {
		// Not cancelable, so the player must wait until callbackHandler closes it after the
		// payment result arrives.
		MyDialog = ProgressDialog.show(this, getString(R.string.app_name), "正在支付，请耐心等待，可能需要发送两次短信，请您点击允许", true);
		MyDialog.setCancelable(false);
		MyDialog.setCanceledOnTouchOutside(false);
		// Message 4 is delivered on success and message 3 on failure; both go to callbackHandler.
		GameInterface.pay("2000", callbackHandler.obtainMessage(4), callbackHandler.obtainMessage(3));
	}

	public void getBaoyue(View view) {
		// 保存本月时间
		PlayerInfo.setBaoyueTime();
		payBaoyueSuccess();
	}
	
	/**
	 * Grants 1,000,000 coins and 10 each of speed-up, missile and mine, then saves and shows the
	 * begin page.
	 */
	void payBaoyueSuccess() {
		PlayerInfo.mNewPlayerGift_baoyue = false;
		// 赠送月包金币
		PlayerInfo.setMoney(PlayerInfo.getMoney() + 1000000);
		// 赠送月包道具
		PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + 10);
		PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + 10);
		PlayerInfo.setItemMine(PlayerInfo.getItemMine() + 10);
		//存储文件
		Init.save(this);
		View begin_page = this.findViewById(R.id.begin_page);
		begin_page.setVisibility(View.VISIBLE);
	}
	Handler callbackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The codes match the two messages built in paybaoyue. Both branches close the
			// progress dialog only if it is still showing.
			switch (msg.what) {
			// 计费失败
			case 3:
				if(MyDialog != null && MyDialog.isShowing()){
					MyDialog.cancel();
				}
				Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_LONG).show();
				UmengConfig.payNO(MainActivity.this);
				break;
			// 计费成功
			case 4:
				if(MyDialog != null && MyDialog.isShowing()){
					MyDialog.cancel();
				}
				Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_LONG).show();
				UmengConfig.payOK(MainActivity.this);
				payBaoyueSuccess();
				break;
			}
		}
	};
	/**
	 * 兑换码页面。
	 * @param v
	 */
	public void exchange(View v){
		// Created lazily and then reused, so later calls show the same Exchange instance.
		if(mExchange==null){
			mExchange=new Exchange(MainActivity.this);
		}
		mExchange.show();
	}
	public void exit(View view) {
		exit();
	}

	/**
	 * 帮助
	 * 
	 * @param view
	 */
	public void help(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Help.class);
		startActivity(intent);
	}

	public void newPlayer(View view) {
		// Acts only while the gift flag is set, and clearing it first makes repeated taps do
		// nothing. The cleared flag is then saved with Init.save.
		if (PlayerInfo.mNewPlayerGift) {
			PlayerInfo.mNewPlayerGift = false;
			Toast.makeText(this, "领取成功！", Toast.LENGTH_SHORT).show();
			this.findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
			this.findViewById(R.id.new_player_layout).setVisibility(View.GONE);
			// 存储新手赠送信息。
			Init.save(this);
			// Begin and completion are reported back to back because claiming the gift finishes
			// the mission at once.
			Report.mission.onBegin("领取新手礼包");
			Report.mission.onCompleted("领取新手礼包");
			yunConfig.initConfig(this);
		}
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// mDebugMenu is created in onCreate, which runs before the menu callbacks.
		return mDebugMenu.onCreateOptionMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return mDebugMenu.onOptionsItemSelected(item, this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus resumes the music if it stopped and resets Init.Voice, so a later
		// onPause will pause it again.
		if (hasFocus == true && PlayerInfo.isVoiceEnable == true) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 设置
	 * 
	 * @param view
	 */
	public void set(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Set.class);
		startActivity(intent);
	}

	@Override
	public void store(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}

	@Override
	protected boolean hasAppProcessDie() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 leads straight to doExit, which ends the process.
		if (requestCode == 1) {
			doExit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Config3D.debug = true;
		Debug.startProfiling("MainActivity onCreate");
		mProcessLive = true;
		super.onCreate(savedInstanceState);
		UmengConfig.initConfig(this);
		// setContentView must run before showNewPlayerGift and baoyueShow, because both look up
		// views by id.
		if (!mHasInited) {
			initOnlyOnce();
			mHasInited = true;
		}
		mDebugMenu = new DebugMenu();
		initMusic();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main_activity);

		showNewPlayerGift();
		Time t = new Time();
		t.setToNow();
		// 月包不是已使用，截止时间小于此时，月包才有效。
		int iBaoyue=PlayerInfo.getBaoyueTime();
		// Time.month counts from 0, so one is added. For year Y and zero-based month 2, this gives
		// Y*100+3, which is compared with the saved package stamp.
		int iTimeNow=t.year*100+t.month+1;
		// The package is offered when its flag is false and the saved stamp is not later than the
		// current month. Otherwise showNormalGift runs.
		if (!PlayerInfo.mNewPlayerGift_baoyue && iBaoyue<=iTimeNow){
			baoyueShow(null);
		}else{
			showNormalGift();	
		}
		playAnimationOfStoreButton();
		playAnimationOfStartGameButton();
		initReportParams();
		Debug.endProfiling("MainActivity onCreate");

		screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽(像素，如：480px)
		screenHeight = getWindowManager().getDefaultDisplay().getHeight(); // 屏幕高(像素，如：800p)
		GameInterface.initializeApp(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Music is paused only when the screen is not being left through a menu button, because
		// those buttons set Init.Voice to true.
		if (Init.Voice == false) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The memory limit is reported only while the new-player gift is unclaimed.
		if (PlayerInfo.mNewPlayerGift) {
			reportMemoryLimit();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void addShortcutToDesktop() {
		AndroidUtils.addShortcutToDesktop(this, R.string.app_name, R.drawable.icon);
	}

	private void doExit() {
		// finish is followed by System.exit(0), so the whole process ends, static state included.
		finish();
		System.exit(0);
	}

	private void exit() {
		// Exit handling is handed to GameInterface.
		GameInterface.exit(this);
	}

	private void exitNotice() {
		long lastLoginDate = PlayerInfo.mLastLoginDate;
		long nowDate = (new java.util.Date()).getTime();

		// Whole minutes since the last login, truncated. For example, 45 minutes gives a message
		// saying 15 minutes remain until the hourly gift.
		long iret = (((nowDate - lastLoginDate) / 1000) / 60);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage((60 - iret) + "分钟" + "后再次登录即可获得一份神秘礼物哦！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AudioPlayer.getSingleton().destory();
				dialog.dismiss();
				Report.base.onPause(MainActivity.this);
				Init.save(getApplicationContext());
				doExit();
			}
		});

		Dialog d = builder.create();
		d.setCancelable(false);
		d.show();
	}

	/**
	 * 给礼物
	 */
	private void giveGift() {
		Random random = new Random();
		int itemNum_1, itemNum_2, itemNum_3;
		// The value is always 1 to 3, so the default branch cannot be reached.
		switch (random.nextInt(3) + 1) {
		case 1:
			itemNum_1 = random.nextInt(5) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + itemNum_1);
			randomGiftHashMap.put("item1", itemNum_1);
			randomGiftHashMap.put("item2", 0);
			randomGiftHashMap.put("item3", 0);
			break;
		case 2:
			itemNum_1 = random.nextInt(5) + 1;
			// Math.max keeps the bound at least 1 when itemNum_1 is 4 or 5. For example,
			// itemNum_1=1 allows 1 to 4 missiles, while itemNum_1=4 allows exactly 1.
			itemNum_2 = random.nextInt(Math.max(1, 5 - itemNum_1)) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + itemNum_1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + itemNum_2);
			randomGiftHashMap.put("item1", itemNum_1);
			randomGiftHashMap.put("item2", itemNum_2);
			randomGiftHashMap.put("item3", 0);
			Log.i("msg", "get item1, nume==" + itemNum_1);
			Log.i("msg", "get item2, nume==" + itemNum_2);
			break;
		case 3:
			itemNum_1 = random.nextInt(3) + 1;
			// itemNum_1 is at most 3, so this bound is at least 1. Each bound shrinks by what was
			// already drawn, which keeps the three counts at a total of 5 or less (e.g. 1, then
			// 1..3, then 1..(4-itemNum_2)).
			itemNum_2 = random.nextInt(5 - itemNum_1 - 1) + 1;
			itemNum_3 = random.nextInt(5 - itemNum_2 - itemNum_1) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + itemNum_1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + itemNum_2);
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + itemNum_3);
			randomGiftHashMap.put("item1", itemNum_1);
			randomGiftHashMap.put("item2", itemNum_2);
			randomGiftHashMap.put("item3", itemNum_3);
			break;
		default:
			throw new RuntimeException("随机数错误！");
		}
	}

	private void initMusic() {
		// 播放音乐
		AudioPlayer.createSingleton(getApplicationContext());
		SoundPlayer.createSingleton(getApplicationContext());
		// The check stops the scroller sound from being registered twice when the activity is
		// created again.
		if (!SoundPlayer.getSingleton().hasSound(R.raw.scroller_2d)) {
			SoundPlayer.getSingleton().addSound(R.raw.scroller_2d);
		}
		if (AppConfig.FEE_SDK == Fee.PaySdkType.GAME_BASE) {
			Init.save(getApplicationContext());
		}
		// The music setting comes from GameInterface.isMusicEnabled. When it is off, music and
		// sound effects are both disabled.
		PlayerInfo.isVoiceEnable = GameInterface.isMusicEnabled();
		if (PlayerInfo.isVoiceEnable) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				// Loops the menu track unless something is already playing.
				AudioPlayer.getSingleton().play(R.raw.game_2d, true);
			}
		} else {
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}
	}

	private void initOnlyOnce() {
		WLog.d("init only once");
		Constant.init(getApplicationContext());
		ExtConfig.init(getApplicationContext());

		// Only logs the result. The actual player data comes from Init.load.
		if (isNewPlayer()) {
			WLog.d("new player");
		}
		Init.load(this);
		if (AppConfig.ENABLE_DEBUG_WINDOW) {
			MemProfilingWindow.enable(this, MemProfilingWindow.class);
		}
	}

	private void initReportParams() {
		if (PlayerInfo.mNewPlayerGift) {
			ReportHelper.isNewPlayer = true;
		}
		if (PlayerInfo.Guide) {
			ReportHelper.isFirstRace = true;
		}
	}

	private boolean isNewPlayer() {
		// The player counts as new when Util.isFileExist reports no file named playerData.
		return !Util.isFileExist("playerData", this);
	}

	private void playAnimationOfStartGameButton() {
	}

	private void playAnimationOfStoreButton() {
	}

	private void recordLoginDate() {
		PlayerInfo.mLastLoginDate = new Date().getTime();
		Init.save(this);
	}

	private void reportMemoryLimit() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// The per-app heap limit in megabytes, sent as a distribution event.
		int limit = am.getMemoryClass();
		String id = "APP内存上限";
		Map<String, Object> desc = Event.create("分布", "" + limit);
		Report.event.onEvent(getApplicationContext(), id, desc);
	}

	private void showNewPlayerGift() {
		this.findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
		if (PlayerInfo.mNewPlayerGift) {
			this.findViewById(R.id.new_player_layout).setVisibility(View.VISIBLE);
		}
	}

	private void showNormalGift() {
	}

	/**
	 * Overridden with an empty body, so these two button callbacks do nothing on this screen.
	 */
	@Override
	public void back(View view) {
	}

	@Override
	public void next(View view) {
	}

}

/*
 * Runs the race screen on top of GameActivity. It supplies the game's config, scene switcher,
 * preloader and scene factory, and puts the GL view inside the view_3d layout. It turns game
 * messages (pause, resume, restart, next race, return to a menu) into calls on the game
 * controller, the audio player and GameViewManager. Threads waiting on the Start.class monitor are
 * woken on resume, on restart and when focus comes back after onPause. Every return to a menu goes
 * through prepareReturn, which sets mIsFinishing so that later messages are dropped, then finishes
 * this activity and starts the target one.
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.components.Preloader;
import com.belletra.f3d.components.SceneFactory;
import com.belletra.f3d.components.SceneSwitcher;
import com.belletra.f3d.config.GameConfig;
import com.belletra.f3d.context.GameController;
import com.belletra.f3d.debug.WLog;
import com.belletra.f3d.debug.ZLog;
import com.belletra.f3d.framework.GameActivity;
import com.belletra.f3d.framework.GameFactory;
import com.belletra.jsbc.components.AppPreloader;
import com.belletra.jsbc.components.AppSceneFactory;
import com.belletra.jsbc.components.AppSceneSwitcher;
import com.belletra.jsbc.components.MyShaderLocator;
import com.belletra.jsbc.config.Game3DConfig;
import com.belletra.jsbc.play.RaceManager;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.report.ReportHelper;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.game.GameViewManager;
import com.belletra.jsbc.view2d.game.Start;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.belletra.jsbc.view2d.util.Util;
import com.threed.jpct.GLSLShader;
import com.umeng.analytics.MobclickAgent;

public class RaceActivity extends GameActivity {

	public static final String GAME_NAME = "CAR";

	/**
	 * Holds the running instance from onCreate until prepareReturn, and is null outside that span.
	 */
	public static Activity activity = null;

	/**
	 * show menu,dont't show menu does not need arg, just let arg1 = DONT_SHOW or not set it will be
	 * 
	 */
	public static final int MSG_PAUSE_GAME = 3400;
	/**
	 * Message.arg1 defaults to 0, so a pause message with arg1 unset acts like
	 * MSG_ARG_DONT_SHOW_PAUSE_MENU.
	 */
	public static final int MSG_ARG_SHOW_PAUSE_MENU = 1;
	public static final int MSG_ARG_DONT_SHOW_PAUSE_MENU = 0;

	public static final int MSG_RESUME_GAME = 3401;
	public static final int MSG_RESTART_GAME = 3402;
	public static final int MSG_RETURN_TO_SELECT_MAP = 3500;

	public static final int MSG_RETURN_TO_ENCHANCE_CAR = 3501;
	public static final int MSG_RETURN_TO_SELECT_CAR = 3502;
	/**
	 * Set in onPause and cleared by resumeGame, destroyAll or regained window focus, so a wake-up
	 * on focus happens only once after each pause.
	 */
	public static boolean mActivityPause = false;

	private boolean mIsFinishing = false;
	public static final int MSG_ENTRY_RACE = 3503;

	@Override
	protected GameConfig getGameConfig() {
		return new Game3DConfig();
	}

	@Override
	protected String getGameName() {
		return GAME_NAME;
	}

	@Override
	protected SceneSwitcher getSceneSwitcher() {
		return new AppSceneSwitcher();
	}

	@Override
	protected Preloader getGamePreloader() {
		return new AppPreloader();
	}

	@Override
	protected SceneFactory getSceneFactory() {
		return new AppSceneFactory();
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void onAttachGameView(GLSurfaceView gameView) {
		// The cast needs view_3d in match_activity to be a RelativeLayout, or this throws
		// ClassCastException.
		RelativeLayout viewContent = (RelativeLayout) findViewById(R.id.view_3d);
		viewContent.addView(gameView);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Once prepareReturn has set mIsFinishing, every queued message is dropped, unknown ones
		// included. While not finishing, an unknown what throws.
		if (!mIsFinishing) {
			switch (msg.what) {
			case MSG_PAUSE_GAME:
				WLog.d("pause game 1");
				System.out.println("MSG_PAUSE_GAME -------- msg.arg1 = " + msg.arg1);
				pauseGame();
				// Only arg1 == 1 shows the menu; any other value pauses silently.
				if (msg.arg1 == MSG_ARG_SHOW_PAUSE_MENU) {
					GameViewManager.getInstance().showPauseDialog();
					WLog.d("show pause game menu");
				}
				break;
			case MSG_RESUME_GAME:
				AudioPlayer.getSingleton().start();// 播放背景音乐
				resumeGame();
				GameViewManager.getInstance().drawAgain(this);
				break;
			case MSG_RESTART_GAME:
				ReportHelper.isFirstRace = false;
				WLog.d("restart game 1");
				// The game is resumed before the restart is sent.
				resumeGame();
				// The restart goes to the game handler registered under GAME_NAME, and then the 2D
				// layer is reset and the start view is shown again.
				GameFactory.getGameHandler(GAME_NAME).sendMessage(MSG_RESTART_GAME, null);
				GameViewManager.getInstance().restart();
				showStartView();
				break;
			case MSG_RETURN_TO_SELECT_MAP:
				returnToSelectMap();
				break;

			case MSG_RETURN_TO_ENCHANCE_CAR:
				returnToEnchanceCar();
				break;
			case MSG_RETURN_TO_SELECT_CAR:
				returnToSelectCar();
				break;
			case MSG_ENTRY_RACE:
				// A resumed game is needed before next() restarts the scene or returns to the map
				// screen.
				resumeGame();
				next();
				break;
			default:
				throw new RuntimeException("undefined msg: " + msg.what);
			}
		}
	}

	@Override
	public void onBackPressed() {
		/**
		 * 屏蔽返回按钮
		 */
	}

	@Override
	protected void onGamePause() {
		WLog.d("on game pause");
		// Skipped when already paused or while the preloader loads, so the pause dialog is not
		// stacked twice or shown over loading.
		if (getGame().getGameContext().getGameController().getGameState() != GameController.GameState.PAUSE
				&& !AppPreloader.isLoading()) {
			pauseGame();
			GameViewManager.getInstance().showPauseDialog();
		}
	}

	@Override
	protected void onGameResume() {
		// While loading, rendering is not resumed here.
		if (!AppPreloader.isLoading()) {
			getGame().getGameContext().getGameController().resumeGameRender();
		}
	}

	@Override
	protected void onGameDestroy() {
		WLog.d("on game destroy");
		destroyAll();
	}

	@Override
	public void onDrawFirstFrame() {
		super.onDrawFirstFrame();
		WLog.d("on draw first frame");
		// Posted to the view so that dismissing the preloader and showing the 2D and start views
		// runs on the UI thread after the first 3D frame.
		getGame().getView().post(new Runnable() {
			@Override
			public void run() {
				AppPreloader.dismiss();
				show2DView();
				showStartView();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ZLog.d("view2d", "onWindowFocusChanged: " + hasFocus);
		// Focus coming back after onPause wakes whatever waits on Start.class.
		if (mActivityPause && hasFocus) {
			ZLog.d("view2d", "onWindowFocusChanged: from activity pause");
			releaseStartViewLock();
			mActivityPause = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	protected boolean hasAppProcessDie() {
		// True when MainActivity.mProcessLive is false.
		return !MainActivity.mProcessLive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WLog.d("RaceActivity: onCreate");
		ReportHelper.setActivityName(this);
		// After a process restart, MainActivity is launched and the process exits before
		// super.onCreate runs, so no game state is built.
		if (hasAppProcessDie()) {
			WLog.d("process was killed by system! jump to MainActivity!");
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			System.exit(0);
		} else {
			super.onCreate(savedInstanceState);
			Fee.getSingleton().setContext(this);
			// The static reference is cleared again in prepareReturn.
			activity = this;
			mIsFinishing = false;
			setContentView(R.layout.match_activity);

			GameViewManager.createSingleton(this);

			/**
			 * 初始化着色器
			 */
			GLSLShader.setShaderLocator(new MyShaderLocator(getAssets()));
			// The shader locator is set first, so shaders loaded while the game starts are read
			// from assets.
			startGame();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 开始记录系统游戏时间(Report)
		ReportHelper.setActivityName(this);
		// Paired with ReportHelper.playPause in onPause.
		ReportHelper.playBegin();
		Report.base.onResume(this);
		Report.account.register(this);
		Fee.getSingleton().setContext(this);
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		ReportHelper.playPause();
		mActivityPause = true;
		Report.base.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		WLog.d("RaceActivity: onStop");
		Log.i("msg", "onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Fee.getSingleton().setDestroy(this);
	}

	private void next() {
		int mapid = Util.getNextMapId();
		// MAP_ID and GALLERY_ID are updated before the check, so they change even when the race is
		// refused.
		updateRecordMapId(mapid);
		int iret = Util.checkCanIntoThisRace(mapid);// 不能进入当前赛道
		// A result of 0 enters the race, and any other code goes to SelectMap as the "state"
		// extra.
		if (iret == 0) {
			entryNextRace();
		} else {
			returnToSelectMapAndBuy(iret);
		}
	}

	private void destroyAll() {
		mActivityPause = false;
		releaseAll();
		System.gc();
	}

	private void show2DView() {
		Log.i("msg", "show2DView");
		GameViewManager.getInstance().show();
	}

	/**
	 * Starts the audio, resumes the controller, then wakes Start.class waiters and clears the
	 * pause flag.
	 */
	private void resumeGame() {
		AudioPlayer.getSingleton().start();
		WLog.d("resume game 1");
		getGame().getGameContext().getGameController().resumeGameInMainThread();
		releaseStartViewLock();
		mActivityPause = false;
	}

	private void pauseGame() {
		getGame().getGameContext().getGameController().pauseGameInMainThread();
		AudioPlayer.getSingleton().pause();
	}

	private void releaseStartViewLock() {
		// notifyAll wakes every thread waiting on the Start.class monitor; if none wait, it does
		// nothing.
		synchronized (Start.class) {
			WLog.d("notify RaceActivity");
			Start.class.notifyAll();
		}
	}

	private void showStartView() {
		// Start 等待开始
		GameViewManager.getInstance().showStartView();
	}

	private void prepareReturn() {
		// mIsFinishing is set before finish(), so messages still queued for this activity are
		// ignored.
		ReportHelper.isFirstRace = false;
		activity = null;
		mIsFinishing = true;
		AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		finish();
	}

	private void returnToEnchanceCar() {
		WLog.d("return to enchance car");
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), CarStreng.class);
		// CarStreng gets the car id as an int extra "index", while SelectCar below gets it as a
		// string extra "from".
		intent.putExtra("index", PlayerInfo.CAR_ID);
		startActivity(intent);

	}

	private void returnToSelectCar() {
		WLog.d("return to select car");
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		intent.putExtra("from", "" + PlayerInfo.CAR_ID);
		WLog.d("from 1 " + PlayerInfo.CAR_ID);
		startActivity(intent);

	}

	private void returnToSelectMap() {
		WLog.d("return to seclect map");
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), SelectMap.class);
		startActivity(intent);
	}

	private void releaseAll() {
		WLog.d("release all!");
		// RaceManager.destroyCurrentRace runs from the controller's destroy callback, while the 2D
		// view is released right after the request, without waiting for that callback.
		getGame().getGameContext().getGameController().destroyInMainThread(new GameController.DestroyListener() {
			@Override
			public void onDestroy() {
				WLog.d("entry destroy listener");
				RaceManager.destroyCurrentRace();
			}
		});
		WLog.d("destroy 2d view!");
		destroy2DView();
	}

	private void returnToSelectMapAndBuy(int iret) {
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), SelectMap.class);
		intent.putExtra("state", iret);
		startActivity(intent);
	}

	private void destroy2DView() {
		GameViewManager.getInstance().release();
	}

	private void entryNextRace() {
		if (Util.isGoldRace(PlayerInfo.MAP_ID)) {
			Toast.makeText(this, "进入黄金赛道", Toast.LENGTH_SHORT).show();
			// The big gold reward is on only when PlayerInfo.mGoldGuide is set.
			if (PlayerInfo.mGoldGuide) {
				ZLog.d("view2d", "firset entry gold race, gen big gold");
				GoldRace.GIVE_BIG_GOLD = true;
			} else {
				ZLog.d("view2d", "not firset entry gold race");
				GoldRace.GIVE_BIG_GOLD = false;
			}
		} else {
			Toast.makeText(this, "进入" + "第" + PlayerInfo.MAP_ID + "赛道", Toast.LENGTH_SHORT).show();
		}
		// The 2D manager singleton is released and rebuilt for this activity before the current
		// scene restarts.
		GameViewManager.getInstance().release();
		GameViewManager.createSingleton(this);
		getGame().getGameHandler().restartCurrentScene();
	}

	private void updateRecordMapId(int mapid) {
		PlayerInfo.MAP_ID = mapid;
		// GALLERY_ID cycles through 0..ALL_MAP.size()-1; with five maps, 4 wraps to 0 and 2
		// becomes 3.
		if (PlayerInfo.GALLERY_ID == Init.ALL_MAP.size() - 1) {
			PlayerInfo.GALLERY_ID = 0;
		} else {
			PlayerInfo.GALLERY_ID++;
		}
	}
}

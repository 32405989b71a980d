/*
 * Tests RaceActivity and the messages it handles through WooUtils.mainThreadHandler, on a race
 * opened after the menu has loaded the save. The assertions check the game controller's state, the
 * pause dialog, the count-down views added to the view_2d layer, the screens started when a race
 * ends, and how MSG_ENTRY_RACE moves to the next map. Most steps send a message and then idle the
 * main looper, so effects are visible at once.
 */
package com.belletra.jsbc.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.context.GameController;
import com.belletra.f3d.util.WooUtils;
import com.belletra.jsbc.AppTestBase;
import com.belletra.jsbc.components.AppPreloader;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.report.ReportHelper;
import com.belletra.jsbc.util.Handler3D;
import com.belletra.jsbc.view2d.game.GameViewManager;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.streng.CarStreng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class RaceActivityTest extends AppTestBase {

	/** The menu, then a race on map 1 after its first frame. */
	public static ActivityController<RaceActivity> openRace() {
		// The menu is built first so PlayerInfo is loaded. Map 1 is paired with gallery index 0.
		menu();
		PlayerInfo.MAP_ID = 1;
		PlayerInfo.GALLERY_ID = 0;
		return Robolectric.buildActivity(RaceActivity.class).setup();
	}

	private static GameController.GameState state(RaceActivity race) {
		return race.getGame().getGameContext().getGameController().getGameState();
	}

	private static void send(int what, int arg1) {
		// Sending and then idling runs the handler before the next assertion.
		Message.obtain(WooUtils.mainThreadHandler, what, arg1, 0).sendToTarget();
		idle();
	}

	private static ViewGroup layer(RaceActivity race) {
		return (ViewGroup) race.findViewById(R.id.view_2d);
	}

	private static boolean logged(String text) {
		return ShadowLog.getLogsForTag("WLog").stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void openFromSelectMapLoadsThenShowsTheCount() throws Exception {
		MainActivity.mProcessLive = true;
		menu();
		SelectMap maps = Robolectric.buildActivity(SelectMap.class).setup().get();
		((ViewGroup) maps.findViewById(R.id.map_list)).getChildAt(0).performClick();
		Intent intent = shadowOf(maps).getNextStartedActivity();
		// Only create runs here, so the preloader is still loading. Resuming and idling then
		// finish loading.
		ActivityController<RaceActivity> controller = Robolectric.buildActivity(RaceActivity.class, intent).create();
		RaceActivity race = controller.get();
		assertTrue(AppPreloader.isLoading());
		assertTrue(((ViewGroup) race.findViewById(R.id.view_3d)).getChildAt(0) instanceof GLSurfaceView);
		controller.start().resume().visible();
		idle();
		assertFalse(AppPreloader.isLoading());
		assertTrue(shown(race, R.id.view_2d));
		// The count-down shows TextViews in view_2d. The test waits until "1" is the only child
		// and then until the layer is empty.
		waitFor(() -> layer(race).getChildCount() == 1 && "1".equals(((TextView) layer(race).getChildAt(0)).getText()));
		waitFor(() -> layer(race).getChildCount() == 0);
	}

	@Test
	public void activityPausePausesOnceAndFocusWakesTheCount() throws Exception {
		ActivityController<RaceActivity> controller = openRace();
		RaceActivity race = controller.get();
		// Pausing stops the game and the music and shows a dialog. A second pause after resume
		// adds no second dialog.
		controller.pause();
		assertEquals(GameController.GameState.PAUSE, state(race));
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		controller.resume();
		controller.pause();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// After real time passes and the looper idles, the layer shows "3". Window focus clears
		// mActivityPause and lets the count finish.
		Thread.sleep(1500);
		idle();
		assertEquals("3", ((TextView) layer(race).getChildAt(0)).getText());
		race.onWindowFocusChanged(true);
		assertFalse(RaceActivity.mActivityPause);
		waitFor(() -> layer(race).getChildCount() == 0);
	}

	@Test
	public void pauseMessageShowsTheMenuOnlyForArgOneAndItsButtonsSendTheirMessages() {
		RaceActivity race = openRace().get();
		// The arg decides whether a menu shows. The same dialog is reshown for each button:
		// positive resumes, neutral sends the restart message (seen in the log), and negative
		// opens SelectMap.
		send(RaceActivity.MSG_PAUSE_GAME, RaceActivity.MSG_ARG_DONT_SHOW_PAUSE_MENU);
		assertEquals(GameController.GameState.PAUSE, state(race));
		assertNull(ShadowDialog.getLatestDialog());
		send(RaceActivity.MSG_PAUSE_GAME, RaceActivity.MSG_ARG_SHOW_PAUSE_MENU);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(GameController.GameState.RUNNING, state(race));
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(logged("scene message " + RaceActivity.MSG_RESTART_GAME));
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNotNull(next(race, SelectMap.class));
	}

	@Test
	public void resumeMessageResumesMusicGameAndLayer() {
		RaceActivity race = openRace().get();
		send(RaceActivity.MSG_PAUSE_GAME, 0);
		// The layer is hidden by hand, so the resume message must make it visible again.
		layer(race).setVisibility(android.view.View.GONE);
		send(RaceActivity.MSG_RESUME_GAME, 0);
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		assertEquals(GameController.GameState.RUNNING, state(race));
		assertTrue(shown(race, R.id.view_2d));
	}

	@Test
	public void restartMessageRestartsSceneAndCount() {
		RaceActivity race = openRace().get();
		// An extra child is added first. Exactly one child after the restart shows the old views
		// were replaced by the new count.
		layer(race).addView(new TextView(race));
		ReportHelper.isFirstRace = true;
		send(RaceActivity.MSG_PAUSE_GAME, 0);
		send(RaceActivity.MSG_RESTART_GAME, 0);
		assertFalse(ReportHelper.isFirstRace);
		assertEquals(GameController.GameState.RUNNING, state(race));
		assertTrue(logged("scene message " + RaceActivity.MSG_RESTART_GAME));
		assertEquals(1, layer(race).getChildCount());
	}

	@Test
	public void returnMessagesEndTheRaceAndOpenTheirScreen() {
		RaceActivity race = openRace().get();
		// Returning clears RaceActivity.activity. The unknown message sent afterwards, with no
		// race open, does not throw.
		send(RaceActivity.MSG_RETURN_TO_SELECT_MAP, 0);
		assertTrue(race.isFinishing());
		assertNull(RaceActivity.activity);
		next(race, SelectMap.class);
		send(12345, 0);

		// CAR_ID travels to CarStreng as the "index" extra. SelectCar receives "2" as its "from"
		// extra.
		PlayerInfo.CAR_ID = 2;
		race = openRace().get();
		send(RaceActivity.MSG_RETURN_TO_ENCHANCE_CAR, 0);
		assertEquals(2, next(race, CarStreng.class).getIntent().getIntExtra("index", -1));

		race = openRace().get();
		send(RaceActivity.MSG_RETURN_TO_SELECT_CAR, 0);
		assertEquals("2", next(race, SelectCar.class).getIntent().getStringExtra("from"));
	}

	@Test
	public void entryRaceGoesToTheNextOpenMapOrBackToSelectMap() {
		RaceActivity race = openRace().get();
		// A ranking of 1 on the first map lets the race move on to map 2 at gallery 1, with a new
		// GameViewManager and a fresh count view.
		PlayerInfo.map.get(0).put("ranking", 1);
		GameViewManager before = GameViewManager.getInstance();
		send(RaceActivity.MSG_ENTRY_RACE, 0);
		assertEquals(2, PlayerInfo.MAP_ID);
		assertEquals(1, PlayerInfo.GALLERY_ID);
		assertEquals("进入第2赛道", ShadowToast.getTextOfLatestToast());
		assertNotSame(before, GameViewManager.getInstance());
		idle();
		assertEquals(1, layer(race).getChildCount());

		// From gallery 9 with ranking 3, the next map id is 50, the gold race.
		PlayerInfo.GALLERY_ID = 9;
		PlayerInfo.map.get(9).put("ranking", 3);
		send(RaceActivity.MSG_ENTRY_RACE, 0);
		assertEquals(50, PlayerInfo.MAP_ID);
		assertEquals("进入黄金赛道", ShadowToast.getTextOfLatestToast());
		assertEquals(PlayerInfo.mGoldGuide, GoldRace.GIVE_BIG_GOLD);

		// From gallery 12 the next entry is map 1 at gallery 0.
		PlayerInfo.GALLERY_ID = 12;
		send(RaceActivity.MSG_ENTRY_RACE, 0);
		assertEquals(1, PlayerInfo.MAP_ID);
		assertEquals(0, PlayerInfo.GALLERY_ID);

		// From gallery 1 the next map is 3, but gallery 1 has no top-three ranking, so SelectMap
		// opens with state 1.
		PlayerInfo.GALLERY_ID = 1;
		send(RaceActivity.MSG_ENTRY_RACE, 0);
		assertEquals(3, PlayerInfo.MAP_ID);
		assertEquals(1, next(race, SelectMap.class).getIntent().getIntExtra("state", 0));
	}

	@Test
	public void unknownMessageThrowsAndDestroyReleasesTheRace() {
		ActivityController<RaceActivity> controller = openRace();
		// With a race open, an unknown message throws. Destroying the activity logs the release
		// and empties the layer.
		assertThrows(RuntimeException.class, () -> send(12345, 0));
		controller.pause().stop().destroy();
		assertTrue(logged("destroy current race"));
		assertEquals(0, layer(controller.get()).getChildCount());
	}

	@Test
	public void handler3DActsOnlyOnAnOpenRace() {
		// Handler3D calls made before any race opens must not throw. Once a race is open, they
		// pause without a dialog and then resume.
		Handler3D.pauseGameWithoutMenu();
		Handler3D.resumeGame();
		RaceActivity race = openRace().get();
		Handler3D.pauseGameWithoutMenu();
		idle();
		assertEquals(GameController.GameState.PAUSE, state(race));
		assertNull(ShadowDialog.getLatestDialog());
		Handler3D.resumeGame();
		idle();
		assertEquals(GameController.GameState.RUNNING, state(race));
	}
}

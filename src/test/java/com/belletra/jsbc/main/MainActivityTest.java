/*
 * Tests the main menu activity under Robolectric, each test starting from the reset state that
 * AppTestBase gives. The tests cover the first-start panels, the new-player gift, the month pack,
 * the menu buttons, the exchange dialog, the debug memory window, and music across pause. They
 * also do a full save/load round trip. Buttons are found by their child index within a panel, so
 * the tests depend on the layout's child order. restart() simulates a new process so that values
 * must come back from the save file.
 */
package com.belletra.jsbc.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.AppTestBase;
import com.belletra.jsbc.debug.MemProfilingWindow;
import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class MainActivityTest extends AppTestBase {

	/**
	 * The index is the child position in the panel's layout. Reordering the layout children
	 * changes which button each test presses.
	 */
	private static View button(MainActivity menu, int panel, int index) {
		return ((ViewGroup) menu.findViewById(panel)).getChildAt(index);
	}

	/** A new process: the menu reads the save again. */
	private MainActivity restart() throws Exception {
		// newProcess clears the static init flags, so building the menu again reloads PlayerInfo
		// from the save file.
		newProcess();
		return menu();
	}

	@Test
	public void firstStartShowsMonthPackOverNewPlayerGiftAndSecondStartRestoresSave() throws Exception {
		// On first start there is no save file, so both offer panels show, the begin page stays
		// hidden, and a save file is written.
		MainActivity menu = menu();
		assertTrue(shown(menu, R.id.pay_baoyue_layout));
		assertTrue(shown(menu, R.id.new_player_layout));
		assertEquals(View.GONE, menu.findViewById(R.id.begin_page).getVisibility());
		assertTrue(new File(savedFile()).exists());
		assertTrue(AudioPlayer.getSingleton().isPlaying());

		PlayerInfo.setMoney(4321);
		Init.save(menu);
		// Money is zeroed in memory after saving. Only the reload from the file can bring 4321
		// back.
		PlayerInfo.setMoney(0);
		restart();
		assertEquals(4321, PlayerInfo.getMoney());
	}

	@Test
	public void newPlayerGiftIsTakenOnce() throws Exception {
		MainActivity menu = menu();
		// Child 1 of the gift panel claims the gift.
		button(menu, R.id.new_player_layout, 1).performClick();
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(menu, R.id.begin_page));
		assertFalse(shown(menu, R.id.new_player_layout));
		// After the claim, the pay table entry under key "2000" is expected to hold 1000.
		assertEquals(1000, (int) yunConfig.mapPay.get("2000"));
		button(menu, R.id.new_player_layout, 1).performClick();
		// The second click gives no new toast, so the count stays at 1.
		assertEquals(1, ShadowToast.shownToastCount());
		// After a restart the gift panel stays hidden, which shows the claim was saved.
		assertFalse(shown(restart(), R.id.new_player_layout));
	}

	@Test
	public void monthPackPanelAndBeginPageSwap() {
		MainActivity menu = menu();
		// Child 3 of the month-pack panel closes it and shows the begin page. Child 2 of the begin
		// page reopens the panel.
		button(menu, R.id.pay_baoyue_layout, 3).performClick();
		assertFalse(shown(menu, R.id.pay_baoyue_layout));
		assertTrue(shown(menu, R.id.begin_page));
		button(menu, R.id.begin_page, 2).performClick();
		assertTrue(shown(menu, R.id.pay_baoyue_layout));
		assertFalse(shown(menu, R.id.begin_page));
	}

	@Test
	public void payingTheMonthPackIsRefusedByTheBilling() {
		MainActivity menu = menu();
		// AppTestBase sets the GAME_BASE billing, and idle() lets its answer arrive. The progress
		// dialog then closes, a failure toast shows, and no money or items are granted.
		button(menu, R.id.pay_baoyue_layout, 1).performClick();
		Dialog paying = ShadowDialog.getLatestDialog();
		assertTrue(paying.isShowing());
		idle();
		assertFalse(paying.isShowing());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, PlayerInfo.getMoney());
		assertEquals(0, PlayerInfo.getItemMine());
	}

	@Test
	public void monthPackGiftIsAddedAndSaved() throws Exception {
		MainActivity menu = menu();
		// Child 2 grants the pack. The stored month is year * 100 + month + 1, because Time.month
		// is 0-based, so March of year Y is stored as Y*100+3.
		button(menu, R.id.pay_baoyue_layout, 2).performClick();
		android.text.format.Time now = new android.text.format.Time();
		now.setToNow();
		assertEquals(now.year * 100 + now.month + 1, PlayerInfo.getBaoyueTime());
		// The granted gold and items are read back from the file after the restart.
		restart();
		assertEquals(1000000, PlayerInfo.getMoney());
		assertEquals(Arrays.asList(10, 10, 10),
				Arrays.asList(PlayerInfo.getItemSpeedUp(), PlayerInfo.getItemMissile(), PlayerInfo.getItemMine()));
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MainActivity menu = menu();
		// Each begin_page child index opens one screen. next() checks the started class and builds
		// that activity.
		button(menu, R.id.begin_page, 0).performClick();
		assertTrue(menu.isFinishing());
		assertNotNull(next(menu, SelectCar.class).findViewById(R.id.car_0));
		button(menu, R.id.begin_page, 1).performClick();
		assertNotNull(next(menu, Store.class).findViewById(R.id.store_money));
		button(menu, R.id.begin_page, 4).performClick();
		assertNotNull(next(menu, Set.class).findViewById(R.id.set_music));
		button(menu, R.id.begin_page, 5).performClick();
		assertEquals(R.drawable.help, res(image(next(menu, Help.class))));
		button(menu, R.id.begin_page, 6).performClick();
		assertEquals(R.drawable.about, res(image(next(menu, About.class))));
	}

	private static android.graphics.drawable.Drawable image(android.app.Activity screen) {
		// The first child of the content view is the page root, and its first child is the
		// ImageView whose drawable id is compared.
		ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		return ((ImageView) page.getChildAt(0)).getDrawable();
	}

	@Test
	public void exchangeAsksForACodeAndRefusesAnInvalidOne() {
		MainActivity menu = menu();
		// Child 3 opens the exchange dialog. An empty code gives the input prompt, and an invalid
		// code gives a refusal while the dialog stays open.
		button(menu, R.id.begin_page, 3).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("ABC123");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void exitAndBackKeyEndTheMenu() {
		MainActivity menu = menu();
		// Child 7 finishes the menu. The back key on a freshly built menu finishes it too.
		button(menu, R.id.begin_page, 7).performClick();
		assertTrue(menu.isFinishing());
		MainActivity again = menu();
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}

	@Test
	public void debugMenuOpensTheMemoryWindow() {
		MainActivity menu = menu();
		// Options item 1 starts the memory service. The last view it adds to the window manager
		// must show two integer lines.
		shadowOf(menu).clickMenuItem(1);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MemProfilingWindow.class.getName(), intent.getComponent().getClassName());
		MemProfilingWindow window = Robolectric.buildService(MemProfilingWindow.class, intent).create().get();
		ShadowWindowManagerImpl windows = Shadow.extract(window.getSystemService(android.content.Context.WINDOW_SERVICE));
		String text = ((TextView) windows.getViews().get(windows.getViews().size() - 1)).getText().toString();
		assertTrue(text, text.matches("已用内存: \\d+M\n最大内存: \\d+M"));
	}

	@Test
	public void memoryLimitIsReportedAndMusicPausesOnlyWhenLeavingTheApp() {
		org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class).setup();
		// The report log written during setup must contain the memory-limit line.
		assertTrue(ShadowLog.getLogsForTag("Report").stream().anyMatch(l -> l.msg.contains("APP内存上限")));
		// After opening About through child 6, pausing keeps the music playing. After resume and
		// focus return, pausing stops it.
		button(controller.get(), R.id.begin_page, 6).performClick();
		controller.pause();
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		controller.resume();
		controller.get().onWindowFocusChanged(true);
		controller.pause();
		assertFalse(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void saveAndLoadKeepEveryField() {
		// load runs first so the PlayerInfo lists exist before the fields below are changed.
		Init.load(RuntimeEnvironment.getApplication());
		PlayerInfo.setMoney(7);
		PlayerInfo.setItemSpeedUp(1);
		PlayerInfo.setItemMissile(2);
		PlayerInfo.setItemMine(3);
		PlayerInfo.CAR_ID = 2;
		PlayerInfo.MAP_ID = 4;
		PlayerInfo.GALLERY_ID = 3;
		PlayerInfo.car.set(2, 1);
		PlayerInfo.streng.set(1, 1);
		PlayerInfo.map.get(0).put("ranking", 2);
		PlayerInfo.map.get(0).put("time", 61000L);
		PlayerInfo.isVoiceEnable = false;
		PlayerInfo.Guide = PlayerInfo.mGoldGuide = PlayerInfo.mNewPlayerGift = false;
		PlayerInfo.alreadyTryCar2 = PlayerInfo.alreadyTryCar4 = PlayerInfo.mNewPlayerGift_baoyue = true;
		PlayerInfo.mNewPlayerGift_baoyueshibai = 1;
		PlayerInfo.mLastLoginDate = 99L;
		Init.save(RuntimeEnvironment.getApplication());
		ArrayList<HashMap<String, Object>> map = PlayerInfo.map;
		// The old list is kept and the field is nulled, so load must rebuild the map records from
		// the file. assertEquals then compares their contents.
		PlayerInfo.map = null;
		PlayerInfo.setMoney(0);
		Init.load(RuntimeEnvironment.getApplication());
		assertEquals(Arrays.asList(7, 1, 2, 3, 2, 4, 3), Arrays.asList(PlayerInfo.getMoney(), PlayerInfo.getItemSpeedUp(),
				PlayerInfo.getItemMissile(), PlayerInfo.getItemMine(), PlayerInfo.CAR_ID, PlayerInfo.MAP_ID, PlayerInfo.GALLERY_ID));
		// Car 0 is owned from the loaded state, and car 2 was set above.
		assertEquals(Arrays.asList(1, 0, 1, 0), PlayerInfo.car);
		assertEquals(Arrays.asList(0, 1, 0, 0), PlayerInfo.streng);
		assertEquals(map, PlayerInfo.map);
		assertEquals(Arrays.asList(false, false, false, false, true, true, true),
				Arrays.asList(PlayerInfo.isVoiceEnable, PlayerInfo.Guide, PlayerInfo.mGoldGuide, PlayerInfo.mNewPlayerGift,
						PlayerInfo.alreadyTryCar2, PlayerInfo.alreadyTryCar4, PlayerInfo.mNewPlayerGift_baoyue));
		assertEquals(1, PlayerInfo.mNewPlayerGift_baoyueshibai);
		assertEquals(99L, PlayerInfo.mLastLoginDate);
	}
}

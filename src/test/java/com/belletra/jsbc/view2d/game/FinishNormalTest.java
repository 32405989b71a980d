/*
 * Drives the end-of-race results screen in a Robolectric activity and checks both what it shows
 * and what it saves. Each test opens a race with race(), calls GameViewManager.showFinish
 * directly, then either polls the staged views with waitFor or waits for the whole sequence with
 * finish(). PlayerInfo and Util hold static game state, so values set before showFinish steer the
 * outcome, and changes carry over across the several race() calls inside one test. Init.load
 * reloads saved data to prove what was written.
 */
package com.belletra.jsbc.view2d.game;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.AppTestBase;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.main.RaceActivityTest;
import com.belletra.jsbc.view2d.dialog.MyDialogTryCar;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.belletra.jsbc.view2d.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FinishNormalTest extends AppTestBase {

	private RaceActivity mRace;

	/**
	 * Opens a fresh RaceActivity first and only then sets the map, so the map is read by later
	 * calls such as showFinish; GALLERY_ID is the map's position in Init.ALL_MAP.
	 */
	private RaceActivity race(int map) {
		mRace = RaceActivityTest.openRace().get();
		PlayerInfo.MAP_ID = map;
		PlayerInfo.GALLERY_ID = Init.ALL_MAP.indexOf(map);
		return mRace;
	}

	private View view(int id) {
		return mRace.findViewById(id);
	}

	private boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	/** The race ends: results run until the bottom buttons have come in. */
	private void finish(int ranking, long time) throws Exception {
		GameViewManager.getInstance().showFinish(ranking, time);
		waitFor(() -> shown(R.id.finish_bottom));
		// The bottom row animates in; waiting until its animation has started, or there is none,
		// then idling lets the whole result sequence settle.
		waitFor(() -> view(R.id.finish_bottom).getAnimation() == null || view(R.id.finish_bottom).getAnimation().hasStarted());
		idle();
	}

	/**
	 * Gives the background ids of the group's children from index from onward; the group must be a
	 * ViewGroup. The result rows are read from 1, which leaves out their first child.
	 */
	private static List<Integer> backgrounds(View group, int from) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = from; i < ((ViewGroup) group).getChildCount(); i++) {
			ids.add(bg(((ViewGroup) group).getChildAt(i)));
		}
		return ids;
	}

	private static List<Integer> digits(int... digits) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int digit : digits) {
			ids.add(Util.numToImg35(digit));
		}
		return ids;
	}

	@Test
	public void firstPlaceOnMap1PaysAndShowsEachResultInTurn() throws Exception {
		race(1);
		GameViewManager.getInstance().showFinish(1, 65430);
		// The prize is paid as soon as showFinish runs, before any result has animated in.
		assertEquals(2000, PlayerInfo.getMoney());
		assertEquals(R.drawable.finish_win, bg(view(R.id.win_lost_img)));
		waitFor(() -> shown(R.id.ranking));
		assertEquals(R.drawable.finish_no1, bg(view(R.id.ranking)));
		waitFor(() -> shown(R.id.finish_top_bg));
		waitFor(() -> shown(R.id.finish_top_ranking));
		assertEquals(R.drawable.finish_top_text_win, bg(view(R.id.finish_top_text)));
		assertEquals(R.drawable.finish_one, bg(view(R.id.finish_top_ranking)));
		waitFor(() -> shown(R.id.finish_best_result));
		// The best row shows zeros while the stored best is already 65430, so it draws the best
		// from before this race.
		assertEquals(digits(0, 0, 0, 0, 0, 0), backgrounds(view(R.id.finish_best_result), 1));
		assertEquals(65430, Util.checkIsHasMap(1));
		waitFor(() -> shown(R.id.finish_now_result));
		// 65430 read as minutes, seconds and hundredths is 01, 05, 43, which gives the digits
		// 0,1,0,5,4,3.
		assertEquals(digits(0, 1, 0, 5, 4, 3), backgrounds(view(R.id.finish_now_result), 1));
		waitFor(() -> shown(R.id.finish_big_num));
		assertEquals(digits(2, 0, 0, 0), backgrounds(view(R.id.finish_small_num), 0));
		assertEquals(Arrays.asList(Util.numToImgGold(2), Util.numToImgGold(0), Util.numToImgGold(0),
				Util.numToImgGold(0)), backgrounds(view(R.id.finish_big_num), 0));
		waitFor(() -> shown(R.id.finish_bottom));
		assertTrue(view(R.id.finish_big_num).getWidth() > 0);
		assertFalse(shown(R.id.finish_star));
		assertEquals(R.drawable.finish_next, bg(view(R.id.finish_third)));
		// Reloading saved data shows that the money, ranking and best time were stored, not only
		// held in memory.
		Init.load(mRace);
		assertEquals(2000, PlayerInfo.getMoney());
		assertEquals(1, PlayerInfo.map.get(0).get("ranking"));
		assertEquals(65430L, Util.checkIsHasMap(1));
	}

	@Test
	public void fifthPlaceOffersStrengtheningOrBuying() throws Exception {
		race(1);
		finish(5, 70000);
		// Fifth place gets no prize digits, and the top ranking badge stays hidden.
		assertEquals(0, ((ViewGroup) view(R.id.finish_small_num)).getChildCount());
		assertEquals(View.INVISIBLE, view(R.id.finish_top_ranking).getVisibility());
		assertEquals(R.drawable.selecter_finish_streng, bg(view(R.id.finish_third)));
		view(R.id.finish_third).performClick();
		idle();
		next(mRace, CarStreng.class);

		race(1);
		// With the first streng entry set to 1, the same result offers buying instead of
		// strengthening.
		PlayerInfo.streng.set(0, 1);
		finish(5, 70000);
		assertEquals(R.drawable.selecter_finish_buy, bg(view(R.id.finish_third)));
		view(R.id.finish_third).performClick();
		idle();
		next(mRace, SelectCar.class);
	}

	@Test
	public void bottomButtonsGoToMapsAgainOrNext() throws Exception {
		race(1);
		finish(4, 70000);
		view(R.id.finish_menu).performClick();
		idle();
		assertTrue(mRace.isFinishing());
		next(mRace, SelectMap.class);

		race(1);
		finish(4, 70000);
		ViewGroup layer = (ViewGroup) view(R.id.view_2d);
		view(R.id.finish_again).performClick();
		// Again removes the results layout at once, before idle(); afterwards view_2d has one
		// child left.
		assertNull(view(R.id.finish_layout));
		idle();
		assertEquals(1, layer.getChildCount());

		race(1);
		finish(1, 70000);
		view(R.id.finish_third).performClick();
		idle();
		// Next, after a first place on map 1, moves on to map 2.
		assertEquals(2, PlayerInfo.MAP_ID);
	}

	@Test
	public void bestTimeAndRankingKeepTheBetterValue() throws Exception {
		race(1);
		// The stored ranking 2 and time 60000 beat fourth place in 70000, so both stay; the later
		// first place in 50000 replaces both.
		PlayerInfo.map.get(0).put("ranking", 2);
		PlayerInfo.map.get(0).put("time", 60000L);
		finish(4, 70000);
		assertEquals(2, PlayerInfo.map.get(0).get("ranking"));
		assertEquals(60000L, Util.checkIsHasMap(1));
		race(1);
		finish(1, 50000);
		assertEquals(1, PlayerInfo.map.get(0).get("ranking"));
		assertEquals(50000L, Util.checkIsHasMap(1));
	}

	private static void tryCar() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Accepts the trial by clicking the first child of the latest dialog's content view, and
		// that dialog must be a MyDialogTryCar.
		assertTrue(dialog instanceof MyDialogTryCar);
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		idle();
	}

	@Test
	public void trialCarIsOfferedOnMaps5And10AndGivenBackAfterAWin() throws Exception {
		race(5);
		PlayerInfo.map.get(3).put("ranking", 1);
		finish(4, 90000);
		// The trial car is already fitted when the dialog opens, and car 0 is remembered in
		// beforeTryCarSelectedCarId.
		assertEquals(1, PlayerInfo.CAR_ID);
		assertEquals(0, Util.beforeTryCarSelectedCarId);
		tryCar();
		assertEquals(5, PlayerInfo.MAP_ID);
		idle();
		// During the trial the third button is gone and Again is shown; after entryNext and a
		// second place the trial ends, car 0 comes back and Again is gone too.
		finish(4, 90000);
		assertEquals(View.GONE, view(R.id.finish_third).getVisibility());
		assertTrue(shown(R.id.finish_again));
		GameViewManager.getInstance().entryNext();
		finish(2, 80000);
		assertEquals(View.GONE, view(R.id.finish_again).getVisibility());
		assertEquals(0, PlayerInfo.CAR_ID);
		assertFalse(Util.checkTryCarNow());
		// After a reload, the trial on map 5 is still recorded as done.
		Init.load(mRace);
		assertTrue(PlayerInfo.alreadyTryCar2);

		// Map 10 offers car 3 after a first place, and accepting it sets MAP_ID to 50.
		race(10);
		finish(1, 90000);
		assertEquals(3, PlayerInfo.CAR_ID);
		assertTrue(PlayerInfo.alreadyTryCar4);
		tryCar();
		assertEquals(50, PlayerInfo.MAP_ID);
	}

	@Test
	public void luckyPackOfferShowsOverTheResultsAndCloses() {
		race(1);
		GameViewManager.getInstance().showFinish(4, 70000);
		// The pack offer shows at once over the results, with no wait.
		assertTrue(shown(R.id.pay_baoyue_layout2));
		assertEquals(R.drawable.buy_pop_xydlb, bg(view(R.id.pay_baoyue_info)));
		view(R.id.pay_baoyue_no2).performClick();
		assertFalse(shown(R.id.pay_baoyue_layout2));
	}
}

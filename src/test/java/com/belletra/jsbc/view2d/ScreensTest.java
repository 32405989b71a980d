/*
 * Tests the 2D screens on top of the menu, which the @Before method builds so the save is loaded:
 * car selection, map selection, car strengthening, the store and the settings. After an action,
 * several tests call Init.load to read the save file back, which proves the change was written and
 * not just held in memory.
 */
package com.belletra.jsbc.view2d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.AppTestBase;
import com.belletra.jsbc.config.AppConfig;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.belletra.jsbc.view2d.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {

	@Before
	public void startMenu() {
		menu();
	}

	@Test
	public void selectCarChoosesOwnedCarsAndBuysOthersWithGold() {
		SelectCar cars = Robolectric.buildActivity(SelectCar.class).setup().get();
		cars.findViewById(R.id.car_0).performClick();
		assertEquals(0, PlayerInfo.CAR_ID);
		assertTrue(cars.findViewById(R.id.car_0).isSelected());
		// Starting from 11,000,000, buying car 1 leaves 120,000, so car 1 cost 10,880,000. That is
		// too little left for car 2, which stays unowned while car 1 becomes the selection.
		PlayerInfo.setMoney(11000000);
		cars.findViewById(R.id.car_1).performClick();
		cars.findViewById(R.id.car_2).performClick();
		Init.load(cars);
		assertEquals(120000, PlayerInfo.getMoney());
		assertTrue(Util.hasCar(1));
		assertFalse(Util.hasCar(2));
		assertEquals(1, PlayerInfo.CAR_ID);
		// Background colours differ between car 0 and car 1, which has just been selected.
		assertNotEquals(color(cars.findViewById(R.id.car_0)), color(cars.findViewById(R.id.car_1)));
		// next() opens SelectMap and back() returns to MainActivity.
		cars.next(null);
		next(cars, SelectMap.class);
		cars.back(null);
		next(cars, MainActivity.class);
	}

	@Test
	public void selectMapStartsOpenMapsAndSaysWhyOthersAreClosed() {
		SelectMap maps = Robolectric.buildActivity(SelectMap.class).setup().get();
		ViewGroup list = (ViewGroup) maps.findViewById(R.id.map_list);
		// Child 2 is map 3, which needs a top-three ranking on map index 1. Without it, the screen
		// shows a refusal toast and starts nothing.
		list.getChildAt(2).performClick();
		assertEquals("上一赛道获得前三名才能进入", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(maps).getNextStartedActivity());
		PlayerInfo.map.get(1).put("ranking", 3);
		list.getChildAt(2).performClick();
		assertEquals(RaceActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, PlayerInfo.MAP_ID);
		assertEquals(2, PlayerInfo.GALLERY_ID);

		ShadowToast.reset();
		// Opening SelectMap with state 1 shows the same refusal at once.
		Intent refused = new Intent(RuntimeEnvironment.getApplication(), SelectMap.class).putExtra("state", 1);
		Robolectric.buildActivity(SelectMap.class, refused).setup();
		assertEquals("上一赛道获得前三名才能进入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void strengtheningStaysUnpaidUnlessTheTestSwitchesToNoPay() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarStreng.class).putExtra("index", 0);
		CarStreng streng = Robolectric.buildActivity(CarStreng.class, intent).setup().get();
		// GAME_BASE gives no answer, so the car stays unstrengthened. NO_PAY pays at once, and the
		// saved flag survives a reload.
		streng.streng(null);
		assertFalse(Util.checkStreng(0));
		AppConfig.FEE_SDK = Fee.PaySdkType.NO_PAY;
		streng.streng(null);
		assertEquals("已强化", ((TextView) streng.findViewById(R.id.streng_state)).getText());
		Init.load(streng);
		assertTrue(Util.checkStreng(0));
	}

	@Test
	public void storeSellsItemsForGoldAndSendsTheGoldPackToTheSdk() {
		Store store = Robolectric.buildActivity(Store.class).setup().get();
		// With 700,000, one SpeedUp leaves 100,000, so it costs 600,000 and the second click
		// cannot be afforded. The Gold pack goes to the SDK, which does not answer, so the money
		// is unchanged.
		PlayerInfo.setMoney(700000);
		store.getWindow().getDecorView().findViewWithTag("SpeedUp").performClick();
		store.getWindow().getDecorView().findViewWithTag("SpeedUp").performClick();
		store.getWindow().getDecorView().findViewWithTag("Gold").performClick();
		assertEquals("加速：1", ((TextView) store.findViewById(R.id.store_speedup)).getText());
		assertEquals("金币：100000", ((TextView) store.findViewById(R.id.store_money)).getText());
		Init.load(store);
		assertEquals(1, PlayerInfo.getItemSpeedUp());
		assertEquals(100000, PlayerInfo.getMoney());
	}

	@Test
	public void musicSwitchStopsAndPlaysTheTrackAndIsSaved() {
		Set set = Robolectric.buildActivity(Set.class).setup().get();
		CheckBox music = (CheckBox) set.findViewById(R.id.set_music);
		// The checkbox stops or restarts the track and saves isVoiceEnable.
		music.performClick();
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		Init.load(set);
		assertFalse(PlayerInfo.isVoiceEnable);
		music.performClick();
		assertTrue(AudioPlayer.getSingleton().isPlaying());
	}

	private static int color(View view) {
		// getCurrent picks the drawable for the view's current state, whose colour reflects
		// whether the car is selected.
		return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
	}
}

/*
 * Checks the two catalogues, Fee_Free and Fee_GameBase, and which SDK Fee.getSingleton uses, which
 * follows AppConfig.FEE_SDK at call time. With NO_PAY the pay callback runs at once, and with
 * GAME_BASE the test sees no answer. It also checks that setContext and setDestroy reach their
 * overridable hooks.
 */
package com.belletra.jsbc.thridparty;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.belletra.jsbc.AppTestBase;
import com.belletra.jsbc.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FeeTest extends AppTestBase {

	/**
	 * Both catalogues must have an item with each of these names and an image for it.
	 */
	private static final String[] ITEMS = { "Missile", "Mine", "SpeedUp", "Gold", "Car_2", "Car_3", "Car_4",
			"EnchanceCar_1", "EnchanceCar_2", "EnchanceCar_3", "EnchanceCar_4", "Map", "AddSpeed", "AddTime",
			"DoublePrize", "AutoEatGold", "GoldRaceTicket" };

	@Test
	public void bothCataloguesAnswerForEveryItem() {
		for (Fee fee : new Fee[] { new Fee_Free(null), new Fee_GameBase(null) }) {
			for (String name : ITEMS) {
				assertEquals(name, fee.getPayItem(name).name);
				assertNotEquals(0, fee.getItemImageIds(name));
			}
			// Car_2 has the same gold price in both catalogues.
			assertEquals(10880000, fee.getPayItem("Car_2").priceGold);
		}
		// Gold4Yuan is only in the GameBase catalogue, and Fee_Free returns null for it.
		assertEquals(6000000, new Fee_GameBase(null).getPayItem("Gold4Yuan").giveGold);
		assertNull(new Fee_Free(null).getPayItem("Gold4Yuan"));
	}

	@Test
	public void freeSdkPaysAtOnceAndGameBaseNeverAnswers() {
		List<String> paid = new ArrayList<String>();
		AppConfig.FEE_SDK = Fee.PaySdkType.NO_PAY;
		// NO_PAY runs the callback during the call and writes two Report lines starting with "pay
		// ".
		Fee.getSingleton().pay("Map", true, () -> paid.add("Map"));
		assertEquals(2, ShadowLog.getLogsForTag("Report").stream().filter(l -> l.msg.startsWith("pay ")).count());
		AppConfig.FEE_SDK = Fee.PaySdkType.GAME_BASE;
		// Under GAME_BASE the callback is not run, so only "Map" has been recorded.
		Fee.getSingleton().pay("Car_2", false, () -> paid.add("Car_2"));
		assertEquals(Fee.PaySdkType.GAME_BASE, Fee.getSingleton().getType());
		assertEquals(List.of("Map"), paid);
	}

	@Test
	public void contextAndDestroyReachTheSdk() {
		List<Object> seen = new ArrayList<Object>();
		Fee fee = new Fee_GameBase(null) {
			@Override
			protected void onActivityChanged(Activity topActivity) {
				seen.add("changed");
			}

			@Override
			protected void doDestroy(Context context) {
				seen.add("destroyed");
			}
		};
		// Even with null arguments, setContext calls onActivityChanged and setDestroy calls
		// doDestroy, in that order.
		fee.setContext(null);
		fee.setDestroy(null);
		assertEquals(List.of("changed", "destroyed"), seen);
	}
}

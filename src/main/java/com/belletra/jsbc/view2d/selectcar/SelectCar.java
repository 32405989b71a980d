/*
 * Runs the car selection screen. Tapping an owned car makes it the current car, and tapping an
 * unowned one starts a purchase through Fee. When a car is chosen, or bought and then chosen, the
 * choice is saved and the highlight is refreshed. The view's tag holds the car id, which also
 * indexes PlayerInfo.car and CAR_VIEWS.
 */
package com.belletra.jsbc.view2d.selectcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;

/**
 * 选车
 */
public class SelectCar extends BaseActivity {

	/**
	 * Array position equals car id, so the order must stay car 0 to car 3.
	 */
	private static final int[] CAR_VIEWS = { R.id.car_0, R.id.car_1, R.id.car_2, R.id.car_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car);
		showSelectedCar();
	}

	/**
	 * 已有的车选中，没有的车购买
	 */
	public void selectCar(View view) {
		final int id = Integer.parseInt(view.getTag().toString());
		if (Util.hasCar(id)) {
			chooseCar(id);
		} else {
			// Car ids are 0-based but pay item names are 1-based, so car 2 buys "Car_3".
			Fee.getSingleton().pay("Car_" + (id + 1), false, new PayResult() {
				@Override
				public void paySuccess() {
					// Marks the car owned before choosing it, so the saved file includes the
					// purchase.
					PlayerInfo.car.set(id, 1);
					chooseCar(id);
				}
			});
		}
	}

	private void chooseCar(int id) {
		PlayerInfo.CAR_ID = id;
		Init.save(this);
		showSelectedCar();
	}

	private void showSelectedCar() {
		for (int i = 0; i < CAR_VIEWS.length; i++) {
			// Only the view whose index equals CAR_ID is selected; an id outside 0 to 3 selects
			// none.
			findViewById(CAR_VIEWS[i]).setSelected(i == PlayerInfo.CAR_ID);
		}
	}

	@Override
	public void back(View view) {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	@Override
	public void next(View view) {
		startActivity(new Intent(getApplicationContext(), SelectMap.class));
		finish();
	}

	@Override
	public void store(View view) {
		// The store opens without finishing this screen, so backing out of it returns here.
		startActivity(new Intent(getApplicationContext(), Store.class));
	}
}

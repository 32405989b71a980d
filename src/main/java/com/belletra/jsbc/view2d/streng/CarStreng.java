/*
 * Runs the strengthening screen for one car, whose id arrives in the "index" extra. It shows that
 * car's image from Fee.getItemImageIds and pays for "EnchanceCar_" plus the 1-based id. On success
 * it marks PlayerInfo.streng, saves, and refreshes the state text from Util.checkStreng.
 */
package com.belletra.jsbc.view2d.streng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;

/**
 * 强化赛车，"index"是车的id
 */
public class CarStreng extends BaseActivity {

	private int mIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_streng);
		// A missing extra defaults to car 0, whose item name is "EnchanceCar_1".
		mIndex = getIntent().getIntExtra("index", 0);
		((ImageView) findViewById(R.id.streng_img))
				.setImageResource(Fee.getSingleton().getItemImageIds("EnchanceCar_" + (mIndex + 1)));
		showStreng();
	}

	public void streng(View view) {
		Fee.getSingleton().pay("EnchanceCar_" + (mIndex + 1), false, new PayResult() {
			@Override
			public void paySuccess() {
				// The flag is set before saving so the written file includes it.
				PlayerInfo.streng.set(mIndex, 1);
				Init.save(CarStreng.this);
				showStreng();
			}
		});
	}

	private void showStreng() {
		((TextView) findViewById(R.id.streng_state)).setText(Util.checkStreng(mIndex) ? "已强化" : "未强化");
	}

	@Override
	public void back(View view) {
		// Back goes to track selection rather than to whichever screen opened this one.
		startActivity(new Intent(getApplicationContext(), SelectMap.class));
		finish();
	}

	@Override
	public void next(View view) {
	}

	@Override
	public void store(View view) {
		startActivity(new Intent(getApplicationContext(), Store.class));
	}
}

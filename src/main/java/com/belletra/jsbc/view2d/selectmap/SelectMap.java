/*
 * Runs the track selection screen, building one button per ALL_MAP id, in order, into
 * R.id.map_list. A tap checks Util.checkCanIntoThisRace: a result of 0 stores the track and starts
 * RaceActivity, and any other result shows the closed-track toast. A non-zero "state" extra on the
 * incoming intent shows the same toast on entry.
 */
package com.belletra.jsbc.view2d.selectmap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;

/**
 * 选赛道
 */
public class SelectMap extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_map);
		ViewGroup list = (ViewGroup) findViewById(R.id.map_list);
		for (int i = 0; i < Init.ALL_MAP.size(); i++) {
			// The position is captured rather than the id, because selectMap also stores it as
			// GALLERY_ID.
			final int index = i;
			int id = Init.ALL_MAP.get(i);
			Button map = new Button(this);
			// Gold race ids are shown relative to 49, so id 50 becomes 黄金赛道1 and id 52 becomes
			// 黄金赛道3; other tracks use their id, for example 第3赛道.
			map.setText(Util.isGoldRace(id) ? "黄金赛道" + (id - 49) : "第" + id + "赛道");
			map.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectMap(index);
				}
			});
			list.addView(map);
		}
		// 比赛中进入的赛道没有开启
		if (getIntent().getIntExtra("state", 0) != 0) {
			showClosed();
		}
	}

	private void selectMap(int index) {
		int id = Init.ALL_MAP.get(index);
		if (Util.checkCanIntoThisRace(id) == 0) {
			PlayerInfo.MAP_ID = id;
			// GALLERY_ID is the list position, so id 50 is stored as 10. Neither value is saved
			// here.
			PlayerInfo.GALLERY_ID = index;
			startActivity(new Intent(getApplicationContext(), RaceActivity.class));
			finish();
		} else {
			showClosed();
		}
	}

	private void showClosed() {
		Toast.makeText(this, "上一赛道获得前三名才能进入", Toast.LENGTH_LONG).show();
	}

	@Override
	public void back(View view) {
		startActivity(new Intent(getApplicationContext(), SelectCar.class));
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

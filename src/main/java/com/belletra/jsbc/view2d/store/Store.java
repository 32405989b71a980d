/*
 * Runs the shop screen, which buys the pay item named by the tapped view's tag through Fee and
 * shows the current gold and item counts. On success, the item's name decides the reward, the
 * player file is saved, and the counts are redrawn.
 */
package com.belletra.jsbc.view2d.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.thridparty.PayItem;
import com.belletra.jsbc.thridparty.PayResult;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * 商店：按钮的tag是付费点的名字
 */
public class Store extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		showStore();
	}

	public void buy(View view) {
		final PayItem item = Fee.getSingleton().getPayItem(view.getTag().toString());
		// Fee.pay looks the item up again by item.name. When the item is paid in gold, the price
		// is taken off before paySuccess runs.
		Fee.getSingleton().pay(item.name, false, new PayResult() {
			@Override
			public void paySuccess() {
				// SpeedUp, Missile and Mine add buyNum to their count, so 2 missiles plus a buyNum
				// of 5 gives 7. Any other name adds giveGold to the balance instead.
				switch (item.name) {
				case "SpeedUp":
					PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + item.buyNum);
					break;
				case "Missile":
					PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + item.buyNum);
					break;
				case "Mine":
					PlayerInfo.setItemMine(PlayerInfo.getItemMine() + item.buyNum);
					break;
				default:
					PlayerInfo.setMoney(PlayerInfo.getMoney() + item.giveGold);
				}
				// Store.this is needed because plain this here refers to the PayResult.
				Init.save(Store.this);
				showStore();
			}
		});
	}

	private void showStore() {
		((TextView) findViewById(R.id.store_money)).setText("金币：" + PlayerInfo.getMoney());
		((TextView) findViewById(R.id.store_speedup)).setText("加速：" + PlayerInfo.getItemSpeedUp());
		((TextView) findViewById(R.id.store_missile)).setText("导弹：" + PlayerInfo.getItemMissile());
		((TextView) findViewById(R.id.store_mine)).setText("地雷：" + PlayerInfo.getItemMine());
	}

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	public void next(View view) {
	}

	@Override
	public void store(View view) {
	}
}

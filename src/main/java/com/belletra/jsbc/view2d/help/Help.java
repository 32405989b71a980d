/*
 * Shows the help screen from the help layout; back closes it with finish(), while the next and
 * store handlers that BaseActivity declares do nothing here.
 */
package com.belletra.jsbc.view2d.help;

import android.os.Bundle;
import android.view.View;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.jsbc.main.BaseActivity;

/**
 * 帮助
 */
public class Help extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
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

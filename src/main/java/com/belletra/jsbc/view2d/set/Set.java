/*
 * Runs a settings screen whose checkbox mirrors PlayerInfo.isVoiceEnable. Toggling it stores the
 * new value, starts or pauses the 2D music through AudioPlayer, and saves the player file.
 */
package com.belletra.jsbc.view2d.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * 设置：音乐开关
 */
public class Set extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		((CheckBox) findViewById(R.id.set_music)).setChecked(PlayerInfo.isVoiceEnable);
	}

	public void music(View view) {
		// The checkbox has already changed state when the click arrives, so isChecked returns the
		// new value.
		PlayerInfo.isVoiceEnable = ((CheckBox) view).isChecked();
		if (PlayerInfo.isVoiceEnable) {
			AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		} else {
			AudioPlayer.getSingleton().pause();
		}
		// Saving at once keeps the choice across restarts, because Init.load reads isVoiceEnable.
		Init.save(this);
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

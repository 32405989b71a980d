package com.belletra.jsbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.config.AppConfig;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.thridparty.Fee;
import com.belletra.jsbc.view2d.init2d.PlayerInfoStorage;
import com.belletra.jsbc.view2d.util.Util;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each test starts as a new process: no save file and the app's static state reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void newProcess() throws Exception {
		Field inited = MainActivity.class.getDeclaredField("mHasInited");
		inited.setAccessible(true);
		inited.set(null, false);
		MainActivity.mProcessLive = false;
		RaceActivity.activity = null;
		RaceActivity.mActivityPause = false;
		AppConfig.FEE_SDK = Fee.PaySdkType.GAME_BASE;
		Util.beforeTryCarSelectedCarId = -1;
		PlayerInfoStorage.mNewPlayerGift_baoyuetime = 0;
		if (AudioPlayer.getSingleton() != null) {
			AudioPlayer.getSingleton().destory();
		}
		// lets MediaPlayer.create open the placeholder tracks; an hour long, as a short looping fake
		// track floods the main looper with completion events
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	protected static MainActivity menu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity that the given one asked for last. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper (and the app's own threads) until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(10);
		}
		org.junit.Assert.assertTrue(condition.getAsBoolean());
	}

	protected static int res(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	protected static int bg(View view) {
		return res(view.getBackground());
	}

	protected static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static String savedFile() {
		return RuntimeEnvironment.getApplication().getFileStreamPath("playerData").getPath();
	}
}

package com.belletra.f3d.framework;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.belletra.f3d.components.Preloader;
import com.belletra.f3d.components.SceneFactory;
import com.belletra.f3d.components.SceneSwitcher;
import com.belletra.f3d.config.GameConfig;
import com.belletra.f3d.util.WooUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the 3D engine's game activity: it builds the game (controller and handler), routes
 * WooUtils.mainThreadHandler to handleMessage and fakes the first frame. It renders nothing.
 */
public abstract class GameActivity extends Activity {

	private Game mGame;

	protected abstract GameConfig getGameConfig();

	protected abstract String getGameName();

	protected abstract SceneSwitcher getSceneSwitcher();

	protected abstract Preloader getGamePreloader();

	protected abstract SceneFactory getSceneFactory();

	protected abstract boolean isFullScreen();

	protected abstract void onAttachGameView(GLSurfaceView gameView);

	protected abstract void handleMessage(Message msg);

	protected abstract void onGamePause();

	protected abstract void onGameResume();

	protected abstract void onGameDestroy();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mGame = new Game(this);
		GameFactory.register(getGameName(), mGame.getGameHandler());
		WooUtils.mainThreadHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				GameActivity.this.handleMessage(msg);
			}
		};
	}

	protected void startGame() {
		GLSurfaceView view = new GLSurfaceView(this);
		view.setRenderer(new GLSurfaceView.Renderer() {
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
			}

			@Override
			public void onDrawFrame(GL10 gl) {
			}
		});
		mGame.mView = view;
		onAttachGameView(view);
		getGamePreloader();
		postFirstFrame();
	}

	void postFirstFrame() {
		WooUtils.mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				onDrawFirstFrame();
			}
		});
	}

	public void onDrawFirstFrame() {
	}

	public Game getGame() {
		return mGame;
	}

	@Override
	protected void onPause() {
		super.onPause();
		onGamePause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onGameResume();
	}

	@Override
	protected void onDestroy() {
		onGameDestroy();
		super.onDestroy();
	}
}

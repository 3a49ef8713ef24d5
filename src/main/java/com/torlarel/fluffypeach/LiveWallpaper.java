package com.torlarel.fluffypeach;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The wallpaper service. Its engine builds the scene once, then runs it frame by frame while the
 * wallpaper is visible.
 */
public class LiveWallpaper extends WallpaperService {
	// Seconds of the last frame
	static float deltaTime;

	@Override
	public Engine onCreateEngine() {
		return new PeachEngine();
	}

	class PeachEngine extends Engine implements d.a.a.Frame.Update {
		private GameState state = GameState.getInstance();
		private d.a.a.Frame frame;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			SharedPreferences prefs = getSharedPreferences(getString(R.string.app_package), MODE_PRIVATE);
			GameSettings.getInstance().load(prefs);
			loadAtlas("main", state.mainTextures);
			loadAtlas("menu", state.menuTextures);
			loadAtlas("game", state.gameTextures);
			SoundManager.getInstance().init(LiveWallpaper.this);

			// The five layers, bottom first
			d.a.c.a_2 scene = new d.a.c.a_2();
			state.backgroundLayer = new d.a.c.a_2();
			state.groundLayer = new d.a.c.a_2();
			state.peachLayer = new d.a.c.a_2();
			state.effectLayer = new d.a.c.a_2();
			state.frontLayer = new d.a.c.a_2();
			scene.T(state.backgroundLayer);
			scene.T(state.groundLayer);
			scene.T(state.peachLayer);
			scene.T(state.effectLayer);
			scene.T(state.frontLayer);

			org.andengine.opengl.d.e vertexBufferManager = new org.andengine.opengl.d.e();
			GameLayer.getInstance().initialize(prefs, vertexBufferManager);
			StateIndicator.getInstance().createSprite(vertexBufferManager);
			GameLayer.getInstance().refresh();
			StateIndicator.getInstance().updateVisibility();
			frame = new d.a.a.Frame(scene, this);
		}

		// An atlas image in assets and its region list, four numbers a region: x, y, width, height
		private void loadAtlas(String name, ArrayList<org.andengine.opengl.c.j.d_2> regions) {
			org.andengine.opengl.c.Texture texture;
			try {
				texture = new org.andengine.opengl.c.Texture(BitmapFactory.decodeStream(getAssets().open(name + ".png")));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			ConfigLoader regionList = new ConfigLoader();
			regionList.load(LiveWallpaper.this, name + ".txt");
			regions.clear();
			for (int i = 0; i < regionList.size(); i++) {
				ConfigLoader.Entry region = regionList.get(i);
				regions.add(new org.andengine.opengl.c.j.d_2(texture, region.valueA, region.valueB, region.valueC, region.valueD));
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Upright, the 800x800 play area sits in the middle of the screen, with 120 units per
			// screen ratio above and below it, where LevelScene's hit test and TouchSprite expect
			// them. Wider than tall, the scene is 800 units wide and shows the band of the play area
			// that PeachActor's landscape offsets (160, -160) assume: it starts 160 + 120 units per
			// screen ratio down, and the song button sits 80 units in from the right edge.
			float screenRatio = GameSettings.getInstance().screenRatio;
			state.landscape = width > height;
			state.touchScaleX = state.touchScaleY = state.landscape ? 800f / width : (800 + 240 * screenRatio) / height;
			state.screenWidth = Math.round(width * state.touchScaleX);
			state.screenHeight = Math.round(height * state.touchScaleX);
			state.sideMargin = state.landscape ? 0 : (state.screenWidth - 800) / 2;
			state.bottomMargin = state.landscape ? Math.round(160 + 120 * screenRatio) : 0;
			GameLayer.getInstance().updateOffsets();
			StateIndicator.getInstance().updatePosition();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				frame.start();
			} else {
				frame.stop();
				SoundManager.getInstance().pauseAll();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			d.a.d.b.a.a_2.l = event.getX();
			d.a.d.b.a.a_2.m = event.getY();
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) d.a.d.b.a.a_2.k = "down";
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) d.a.d.b.a.a_2.k = "move";
			if (event.getActionMasked() == MotionEvent.ACTION_UP) d.a.d.b.a.a_2.k = "up";
		}

		@Override
		public void onUpdate(float seconds) {
			deltaTime = seconds;
			state.hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			PeachStatus.getInstance().update();
			GameLayer.getInstance().update();
			StateIndicator.getInstance().updateFromState();
			SoundManager.getInstance().updatePlaying();
			// Events last one frame, and so does a lifted finger
			PeachStatus.getInstance().reset();
			if (d.a.d.b.a.a_2.k.equals("up")) d.a.d.b.a.a_2.k = "";
		}

		@Override
		public void onDestroy() {
			frame.stop();
			SoundManager.getInstance().releaseAll();
			super.onDestroy();
		}
	}
}

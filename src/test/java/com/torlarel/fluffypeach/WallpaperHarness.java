package com.torlarel.fluffypeach;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Android's part for the tests and the launcher: starts the wallpaper as Android does, under
 * Robolectric, and gives it frames, touches and surface changes.
 */
class WallpaperHarness {
	// On a 480x800 surface: the middle of the peach's body, and the song button
	static final float[] BODY = {240, 380};
	static final float[] BUTTON = {444, 186};

	final LiveWallpaper.PeachEngine engine;

	/** Starts the wallpaper on a 480x800 surface and shows it. */
	WallpaperHarness() {
		// Robolectric's MediaPlayer plays only sounds whose length it is told
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		engine = (LiveWallpaper.PeachEngine) Robolectric.buildService(LiveWallpaper.class).create().get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
	}

	/** Singletons outlive a test under Robolectric: each test starts from new ones. */
	static void reset() throws Exception {
		for (Class<?> type : new Class<?>[] {GameSettings.class, GameState.class, GameLayer.class, PeachStatus.class,
				SoundManager.class, StateIndicator.class, GameUtil.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		PeachStatus.distance = 0;
		d.a.d.b.a.a_2.k = "";
	}

	/** The settings file, as the Settings screen leaves it. */
	static SharedPreferences.Editor settingsFile() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences(context.getString(R.string.app_package), Context.MODE_PRIVATE).edit();
	}

	void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void touch(int action, float[] point) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
	}

	/** A finger put down and moving at one point for the given seconds. */
	void stroke(float[] point, double seconds) {
		touch(MotionEvent.ACTION_DOWN, point);
		touch(MotionEvent.ACTION_MOVE, point);
		run(seconds);
	}

	/** A finger put down, then lifted a frame or so later. */
	void tap(float[] point) {
		touch(MotionEvent.ACTION_DOWN, point);
		run(0.05);
		touch(MotionEvent.ACTION_UP, point);
		run(0.05);
	}

	int state() {
		return PeachStatus.getInstance().getState();
	}

	static SoundPool soundPool() throws Exception {
		return (SoundPool) field(SoundManager.getInstance(), "soundPool");
	}

	static MediaPlayer musicPlayer() throws Exception {
		return (MediaPlayer) field(SoundManager.getInstance(), "musicPlayer");
	}

	static boolean played(int sound) throws Exception {
		return shadowOf(soundPool()).wasResourcePlayed(sound);
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}

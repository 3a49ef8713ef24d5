/*
 * Starts the wallpaper harness and moves it forward in 10 ms steps for the requested seconds. Each
 * scripted touch is fed once the step reaches its time. Every 100 steps it prints the state, the
 * song, the visible background and the sounds played since the line before.
 */
package com.torlarel.fluffypeach;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the wallpaper under Robolectric, which stands for Android here (see the README):
 * -Dseconds=30 -Dtouches="5:down:240:380 5.1:up:240:380" (seconds, action, x, y on a 480x800
 * surface). Once a second it prints what the wallpaper is doing.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperLauncher {
	private static final Map<Integer, String> DOING = Map.of(0, "idle", 1, "being petted", 3, "asleep", 4, "waking up",
			31, "singing");
	private static final Map<String, Integer> ACTIONS = Map.of("down", MotionEvent.ACTION_DOWN, "move",
			MotionEvent.ACTION_MOVE, "up", MotionEvent.ACTION_UP);

	@Test
	public void run() throws Exception {
		int seconds = Integer.parseInt(System.getProperty("seconds", "30"));
		// An empty property splits into a single empty string, and the loop's isEmpty check stops
		// at it.
		String[] touches = System.getProperty("touches", "").trim().split("\\s+");
		WallpaperHarness wallpaper = new WallpaperHarness();
		int next = 0;
		for (int step = 1; step <= seconds * 100; step++) {
			wallpaper.run(0.01);
			while (next < touches.length && !touches[next].isEmpty()
					&& Double.parseDouble(touches[next].split(":")[0]) * 100 <= step) {
				String[] touch = touches[next++].split(":");
				wallpaper.touch(ACTIONS.get(touch[1]), new float[] {Float.parseFloat(touch[2]), Float.parseFloat(touch[3])});
			}
			if (step % 100 == 0) print(step / 100, wallpaper.state());
		}
	}

	private static void print(int second, int state) throws Exception {
		GameSettings settings = GameSettings.getInstance();
		int background = 0;
		while (!GameLayer.getInstance().sprites[background].h0()) background++;
		StringBuilder sounds = new StringBuilder();
		for (Field sound : R.raw.class.getFields()) {
			// Robolectric adds a field of its own to the class
			if (sound.getType() == int.class && WallpaperHarness.played(sound.getInt(null))) sounds.append(' ').append(sound.getName());
		}
		// Clearing the played sounds makes each line show only the sounds of its own second.
		shadowOf(WallpaperHarness.soundPool()).clearPlayed();
		boolean song = shadowOf(WallpaperHarness.musicPlayer()).getState() == ShadowMediaPlayer.State.STARTED;
		// States not in the map are idle actions below 10 and tap actions from 10 up; state 12,
		// for example, prints tap action.
		System.out.printf("%3ds  state %2d %-14s song %d%s  background %d  sounds:%s%n", second, state,
				DOING.getOrDefault(state, state < 10 ? "idle action" : "tap action"), settings.song,
				song ? " (playing)" : "", background, sounds.length() == 0 ? " -" : sounds);
	}
}

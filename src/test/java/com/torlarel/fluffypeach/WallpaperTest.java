/*
 * Runs the live wallpaper through WallpaperHarness on a 480x800 surface, after writing settings to
 * the file beforehand. It checks the visible items, the peach's state under time and touches, the
 * song button and the dances, surface changes and the lifecycle, sleeping modes by hour, and the
 * atlas region lists. States read from PeachStatus are compared with fixed numbers: 0 idle, 1
 * petted, 3 asleep, 4 waking up, 31 singing, the others actions. setUp resets the singletons, so
 * each harness loads its own settings.
 */
package com.torlarel.fluffypeach;

import static com.torlarel.fluffypeach.WallpaperHarness.BODY;
import static com.torlarel.fluffypeach.WallpaperHarness.BUTTON;
import static com.torlarel.fluffypeach.WallpaperHarness.field;
import static com.torlarel.fluffypeach.WallpaperHarness.played;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private GameSettings settings;

	@Before
	public void setUp() throws Exception {
		WallpaperHarness.reset();
		settings = GameSettings.getInstance();
	}

	/**
	 * Takes an Object, because field() returns the private arrays without their type.
	 */
	private static boolean visible(Object sprites, int index) {
		return ((d.a.c.g.d_2[]) sprites)[index].h0();
	}

	// The chosen items are the visible ones
	@Test
	public void startShowsTheChosenItems() throws Exception {
		// Written before the harness starts, because the engine loads the settings in onCreate.
		WallpaperHarness.settingsFile().putInt("mCurBackground", 3).putInt("mCurHat", 2).putInt("mCurGlasses", 4)
				.putInt("mCurScarf", 1).putInt("mCurPupil", 5).putInt("mCurProp", 0).putInt("mfloatingParticles", 4).commit();
		new WallpaperHarness().run(0.1);

		GameLayer layer = GameLayer.getInstance();
		LevelScene scene = layer.levelScene;
		// 17 backgrounds with only index 3 visible; each loop below checks one group of items the
		// same way against the value written above.
		for (int i = 0; i < 17; i++) assertEquals(i == 3, layer.sprites[i].h0());
		for (int i = 0; i < 6; i++) assertEquals(i == 2, visible(field(scene.accessories, "hats"), i));
		for (int i = 0; i < 11; i++) assertEquals(i == 4, visible(field(scene.accessories, "glasses"), i));
		for (int i = 0; i < 4; i++) assertEquals(i == 1, visible(field(scene.accessories, "scarves"), i));
		for (int i = 0; i < 4; i++) assertEquals(i == 0, scene.accessories.props[i].h0());
		for (int i = 0; i < 10; i++) assertEquals(i == 5, scene.actor.eyeLeftFrames[i].h0());
		assertTrue(layer.particleSystem.particles[0].sprite.h0());
		assertFalse(layer.sparkleSystem.sprites[0].sprite.h0());
		assertFalse(layer.petalSystem.petals[0].sprite.h0());
	}

	// Idle actions come on their timers and end at idle; sleep comes after the awake time
	@Test
	public void idleActionsComeAndEndThenThePeachSleeps() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		List<Integer> states = new ArrayList<>();
		// 25 seconds in 0.1 s frames, recording each state only when it differs from the last one
		// recorded.
		for (int i = 0; i < 250; i++) {
			wallpaper.run(0.1);
			if (states.isEmpty() || states.get(states.size() - 1) != wallpaper.state()) states.add(wallpaper.state());
		}
		// The first change must be an idle action from 5 to 9, the next a return to idle, and the
		// last state asleep.
		int action = states.get(1);
		assertTrue(states.toString(), action >= 5 && action <= 9);
		assertEquals(0, (int) states.get(2));
		assertEquals(3, (int) states.get(states.size() - 1));
	}

	// The eyes follow a near sparkle that shows more than half, the first one too, and rest when
	// there is none
	@Test
	public void eyesFollowANearSparkleOrRest() throws Exception {
		// With idle actions off and sleeping mode 2, the peach stays idle, so only the sparkles
		// can move the eyes.
		WallpaperHarness.settingsFile().putBoolean("mIdleActions", false).putInt("mSleepingMode", 2).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		PeachActor peach = GameLayer.getInstance().levelScene.actor;
		SparkleSystem.Sparkle[] sparkles = GameLayer.getInstance().sparkleSystem.sprites;
		// At scale 0.3 no sparkle shows more than half, so the eye rests on the peach's position.
		for (SparkleSystem.Sparkle sparkle : sparkles) sparkle.scale = 0.3f;
		wallpaper.run(0.5);
		float restX = (Float) field(peach, "posX"), restY = (Float) field(peach, "posY");
		d.a.c.g.d_2 eye = peach.eyeLeftFrames[settings.pupil];
		assertEquals(restX, eye.e0(), 0);
		assertEquals(restY, eye.f0(), 0);

		// Sparkle 0 at full size, 100 units below the rest point, must move the eye off that point
		// on both axes within 0.05 s.
		sparkles[0].scale = 1;
		sparkles[0].x = restX;
		sparkles[0].y = restY + 100;
		wallpaper.run(0.05);
		assertTrue(eye.e0() > restX && eye.f0() > restY);
	}

	// A touch wakes the peach, a moving finger pets it, a tap starts an action; with touch off
	// nothing reacts
	@Test
	public void touchWakesPetsAndActs() throws Exception {
		// With awake time 2 and idle actions off, 3 seconds of running leave the peach asleep
		// before the touch.
		WallpaperHarness.settingsFile().putInt("mAwakeTime", 2).putBoolean("mIdleActions", false).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.run(3);
		assertEquals(3, wallpaper.state());
		// A finger put down alone wakes it to state 4; after lifting, it returns to idle with the
		// puu_puu sound.
		wallpaper.touch(MotionEvent.ACTION_DOWN, BODY);
		wallpaper.run(0.05);
		assertEquals(4, wallpaper.state());
		wallpaper.touch(MotionEvent.ACTION_UP, BODY);
		wallpaper.run(1.5);
		assertEquals(0, wallpaper.state());
		assertTrue(played(R.raw.puu_puu));

		// Mode 2 keeps it from falling asleep again during the two seconds of stroking.
		settings.sleepingMode = 2;
		wallpaper.stroke(BODY, 2);
		assertEquals(1, wallpaper.state());
		assertTrue(played(R.raw.pet));
		wallpaper.touch(MotionEvent.ACTION_UP, BODY);
		wallpaper.run(2.5);
		assertEquals(0, wallpaper.state());

		wallpaper.tap(BODY);
		// Which tap action starts depends on the cycle of enabled actions, so any of them passes.
		assertTrue(List.of(9, 11, 12, 13, 14, 15, 17).contains(wallpaper.state()));
		wallpaper.run(5);
		assertEquals(0, wallpaper.state());

		// With touch off, neither a stroke nor a tap leaves idle.
		settings.touchEnabled = false;
		wallpaper.stroke(BODY, 2);
		wallpaper.tap(BODY);
		assertEquals(0, wallpaper.state());
	}

	// The song button starts the next song and the dance, which ends at idle
	@Test
	public void songButtonStartsTheNextSongAndTheDance() throws Exception {
		WallpaperHarness.settingsFile().putBoolean("mIdleActions", false).putInt("mSleepingMode", 2).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.run(0.5);
		// The tap moves song 0 to 1, starts the player and enters state 31.
		wallpaper.tap(BUTTON);
		assertEquals(31, wallpaper.state());
		assertEquals(1, settings.song);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(WallpaperHarness.musicPlayer()).getState());
		wallpaper.run(2);
		assertNotEquals(0, GameLayer.getInstance().levelScene.layer1.c0(), 0.01);
		wallpaper.run(6.2);
		assertEquals(0, wallpaper.state());

		// With no song chosen, the indicator's sprite is hidden by the next frame.
		settings.song = -1;
		wallpaper.run(0.05);
		assertFalse(StateIndicator.getInstance().sprite.h0());
	}

	// The surface sets the play area, the offsets and the button; hidden, the sounds pause and
	// the frames stop; destroyed, the sounds are released
	@Test
	public void surfaceAndLifecycle() throws Exception {
		WallpaperHarness.settingsFile().putBoolean("mIdleActions", false).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.run(0.5);
		// 1280x800 is wider than tall: the scale is 800/1280 = 0.625, the screen becomes 800x500
		// units, and the actor's offsetX becomes 160.
		wallpaper.engine.onSurfaceChanged(wallpaper.engine.getSurfaceHolder(), 0, 1280, 800);
		GameState state = GameState.getInstance();
		assertTrue(state.landscape);
		assertEquals(160, field(GameLayer.getInstance().levelScene.actor, "offsetX"));
		// Wider than tall, the peach's body and the song button answer taps where they show
		wallpaper.tap(new float[] {655, 335});
		assertTrue(List.of(9, 11, 12, 13, 14, 15, 17).contains(wallpaper.state()));
		wallpaper.run(5);
		// At the 0.625 scale this tap lands at about 753, 122 in scene units.
		wallpaper.tap(new float[] {1205, 195});
		assertEquals(31, wallpaper.state());
		ShadowMediaPlayer song = shadowOf(WallpaperHarness.musicPlayer());
		assertEquals(ShadowMediaPlayer.State.STARTED, song.getState());

		wallpaper.engine.onSurfaceChanged(wallpaper.engine.getSurfaceHolder(), 0, 480, 800);
		assertFalse(state.landscape);
		assertEquals(0, field(GameLayer.getInstance().levelScene.actor, "offsetX"));

		// Hidden, the song is paused and the frames stop, so PeachStatus.distance stays the same
		// through a second of looper time.
		wallpaper.engine.onVisibilityChanged(false);
		assertNotEquals(ShadowMediaPlayer.State.STARTED, song.getState());
		float awake = PeachStatus.distance;
		wallpaper.run(1);
		assertEquals(awake, PeachStatus.distance, 0);

		// Destroying the engine releases the player, which leaves it in END.
		wallpaper.engine.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, song.getState());
	}

	// Each tap moves to the next enabled action, skipping the disabled ones and index 2
	@Test
	public void tapsCycleThroughTheEnabledActions() {
		// Funny and roll are disabled; the cycle expected below skips them.
		WallpaperHarness.settingsFile().putBoolean("dActionFunny", false).putBoolean("dActionRoll", false)
				.putBoolean("mIdleActions", false).putInt("mSleepingMode", 2).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.run(0.5);
		int[] states = new int[6];
		for (int i = 0; i < states.length; i++) {
			wallpaper.tap(BODY);
			states[i] = wallpaper.state();
			// Three seconds let each action end before the next tap.
			wallpaper.run(3);
		}
		// jump, pop, wondering, boo, talk, then jump again
		assertArrayEquals(new int[] {12, 9, 11, 17, 14, 12}, states);
	}

	/**
	 * Runs PeachStatus alone, without the engine, in 0.25 s frames for at most 200 frames, that is
	 * 50 seconds. It returns the whole seconds until sleep, or -1 if the peach never sleeps. A
	 * list turns idle actions on and records each action that starts; null turns them off.
	 */
	private static int idleSeconds(int mode, int hour, List<Integer> actions) throws Exception {
		WallpaperHarness.reset();
		GameSettings.getInstance().sleepingMode = mode;
		GameSettings.getInstance().idleActions = actions != null;
		GameState.getInstance().hour = hour;
		PeachStatus status = PeachStatus.getInstance();
		LiveWallpaper.deltaTime = 0.25f;
		for (int frame = 1; frame <= 200; frame++) {
			status.update();
			// Frames to seconds: sleep at frame 60 gives 15.
			if (status.getState() == 3) return frame / 4;
			// The actions' animations would end them
			if (status.getState() != 0) {
				actions.add(status.getState());
				status.clearStatus();
			}
			// Clears the frame's events, as onUpdate does after each update.
			status.reset();
		}
		return -1;
	}

	// Mode 0 sleeps only at night (1 to 6 and after 20), mode 1 always, mode 2 never; at night the
	// idle actions include the yawn
	@Test
	public void sleepingModesByHour() throws Exception {
		// For mode 0, hours 6 and 21 are night and 7 and 20 are not; when sleep comes, it comes at
		// 15 s.
		assertEquals(15, idleSeconds(0, 6, null));
		assertEquals(15, idleSeconds(0, 21, null));
		assertEquals(-1, idleSeconds(0, 7, null));
		assertEquals(-1, idleSeconds(0, 20, null));
		assertEquals(15, idleSeconds(1, 12, null));
		assertEquals(-1, idleSeconds(2, 3, null));

		List<Integer> night = new ArrayList<>(), day = new ArrayList<>();
		// Mode 2 never sleeps, so all 200 frames gather idle actions; 7, the yawn, appears only at
		// night.
		idleSeconds(2, 3, night);
		idleSeconds(2, 12, day);
		assertTrue(night.toString(), night.contains(7));
		assertFalse(day.toString(), day.contains(7));
	}

	// Petting needs over 1.5 s of a finger moving on the peach, and drains at 0.8 a second after
	@Test
	public void pettingChargesOnThePeachAndDrains() {
		WallpaperHarness.settingsFile().putBoolean("mIdleActions", false).putInt("mSleepingMode", 2).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		// A stroke at 20, 780, off the peach, never pets it.
		wallpaper.stroke(new float[] {20, 780}, 3);
		assertEquals(0, wallpaper.state());

		wallpaper.touch(MotionEvent.ACTION_MOVE, BODY);
		// 1.3 s of moving is under the 1.5 s needed, and 1.7 s in all is over it.
		wallpaper.run(1.3);
		assertEquals(0, wallpaper.state());
		wallpaper.run(0.4);
		assertEquals(1, wallpaper.state());
		wallpaper.touch(MotionEvent.ACTION_UP, BODY);
		// Once the finger lifts the charge drains: still petted after 1.6 s, idle by 2.1 s.
		wallpaper.run(1.6);
		assertEquals(1, wallpaper.state());
		wallpaper.run(0.5);
		assertEquals(0, wallpaper.state());

		// With petting off, even a 3 s stroke leaves idle.
		settings.pet = false;
		wallpaper.stroke(BODY, 3);
		assertEquals(0, wallpaper.state());
	}

	// A dance ends when its last modifier does: through parallels, loops in sequences, and loops
	// between other steps
	@Test
	public void dancesEndWithTheirModifiers() {
		WallpaperHarness.settingsFile().putBoolean("mIdleActions", false).putInt("mSleepingMode", 2)
				.putBoolean("mShuffle", false).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		// Song number and the length of its dance in seconds; each dance must still run 0.1 s
		// before that length and be over 0.1 s after it.
		double[][] songs = {{1, 8}, {3, 7.24}, {5, 12.2}};
		for (double[] song : songs) {
			settings.song = (int) song[0];
			// Requests the song directly rather than through the button; with shuffle off, the
			// song set here is the one played.
			PeachStatus.getInstance().songRequested = true;
			wallpaper.run(song[1] - 0.1);
			assertEquals("song " + song[0], 31, wallpaper.state());
			wallpaper.run(0.2);
			assertEquals("song " + song[0], 0, wallpaper.state());
		}
	}

	// Four numbers a region, across lines, each region inside its atlas
	@Test
	public void atlasRegionListsGiveEveryRegion() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String[] atlases = {"main", "menu", "game"};
		// Regions expected in each atlas's list, in the same order as the names.
		int[] counts = {62, 14, 49};
		for (int a = 0; a < atlases.length; a++) {
			ConfigLoader regions = new ConfigLoader();
			regions.load(context, atlases[a] + ".txt");
			assertEquals(counts[a], regions.size());
			Bitmap image = BitmapFactory.decodeStream(context.getAssets().open(atlases[a] + ".png"));
			for (int i = 0; i < regions.size(); i++) {
				ConfigLoader.Entry region = regions.get(i);
				// Each region needs a positive width and height, and must end inside its image: x
				// plus width within the image's width, y plus height within its height.
				assertTrue(atlases[a] + " " + i, region.valueC > 0 && region.valueD > 0
						&& region.valueA + region.valueC <= image.getWidth() && region.valueB + region.valueD <= image.getHeight());
			}
		}
	}
}

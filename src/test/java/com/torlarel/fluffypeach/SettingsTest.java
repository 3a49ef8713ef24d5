/*
 * Drives the Settings screen under Robolectric. Each test writes the unlock count and level flag
 * into the preference file, opens the activity, clicks rows of its list view and answers the
 * dialogs that appear. It then checks GameSettings, the saved file, the started intents and the
 * wallpaper's sprites. New progress reaches an open screen only through pause then resume, which
 * is why the loops call both after each write. setUp clears the singletons first, so each test
 * loads its settings afresh.
 */
package com.torlarel.fluffypeach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The label a locked entry shows in place of its name; the tests compare entries with it to
	 * tell locked from unlocked.
	 */
	private static final String LOCKED = "<< PLAY TO UNLOCK! >>";
	/**
	 * The six lists whose entries are items; lockedLabelsMatchRefusedValues expects them to hold
	 * 45 lockable entries between them.
	 */
	private static final String[] ITEM_LISTS = {"ilp_bg", "ilp_hats", "ilp_glasses", "ilp_scarfs", "ilp_eyes", "lp_props"};

	private ActivityController<Settings> controller;
	private Settings screen;

	@Before
	public void setUp() throws Exception {
		WallpaperHarness.reset();
	}

	/** What the mini game and the virtual pet write: the unlock count and the level flag. */
	private static void progress(int unlocked, boolean levelFive) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(context.getString(R.string.pref_file), Context.MODE_PRIVATE).edit()
				.putInt("mUnlockedItemCount", unlocked).putBoolean("mLevelFiveReachedInMyChy2", levelFive).commit();
	}

	/**
	 * Writes progress with level five unreached, then creates, starts and resumes the activity;
	 * the controller is kept so that tests can pause and resume it later.
	 */
	private void open(int unlocked) {
		progress(unlocked, false);
		controller = Robolectric.buildActivity(Settings.class).setup();
		screen = controller.get();
	}

	private <T extends Preference> T preference(String key) {
		// Unchecked cast: the caller's target type picks T, so a preference of the wrong type
		// fails with ClassCastException at the caller's assignment, not here.
		return (T) screen.findPreference(key);
	}

	private void click(String key) {
		ListView list = screen.getListView();
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Matches by identity, because the adapter's items are the preference objects
			// themselves; a key with no row ends in an AssertionError carrying the key.
			if (rows.getItem(i) == preference(key)) {
				shadowOf(list).performItemClick(i);
				// Lets the click's dialog or posted work appear before the caller looks for it.
				settle();
				return;
			}
		}
		throw new AssertionError(key);
	}

	/**
	 * Calls the change listener directly, as the dialog's click does, and returns its answer
	 * without calling setValue, so the list's value stays as it was.
	 */
	private boolean accepts(String key, Object value) {
		ListPreference list = preference(key);
		return list.getOnPreferenceChangeListener().onPreferenceChange(list, value);
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Lets a frame pass, so that a dialog is laid out and its posted work runs. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	// A preference reaches the settings; leaving saves them and refreshes the running wallpaper
	@Test
	public void leavingSavesTheSettingsAndRefreshesTheWallpaper() {
		// Written before the wallpaper loads the file; the check after pause shows that saving
		// keeps this value.
		WallpaperHarness.settingsFile().putInt("mCollectedSushiAmount", 300).commit();
		// The running wallpaper supplies the GameLayer sprites whose visibility is checked after
		// the screen is left.
		new WallpaperHarness().run(0.1);
		open(12);
		click("ilp_bg");
		// Row 1 of the background dialog; GameSettings takes the change at once, before anything
		// is saved.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(1, GameSettings.getInstance().background);
		click("cb_touch");
		assertFalse(GameSettings.getInstance().touchEnabled);

		// Pausing is how the screen is left here; the saving and refreshing checked below follow
		// from it.
		controller.pause();
		SharedPreferences file = screen.getSharedPreferences(screen.getString(R.string.app_package), Context.MODE_PRIVATE);
		assertEquals(1, file.getInt("mCurBackground", 0));
		// What was loaded from the file, and the unlock count, are saved with the rest
		assertEquals(300, file.getInt("mCollectedSushiAmount", 0));
		assertEquals(12, file.getInt("mUnlockedItemCount", 0));
		// The new background 1 shows and background 0, the one before, is hidden.
		assertTrue(GameLayer.getInstance().sprites[1].h0());
		assertFalse(GameLayer.getInstance().sprites[0].h0());
	}

	// A locked item is labelled, shown with its picture, refused, and offers the mini game
	@Test
	public void lockedItemOffersTheMiniGame() {
		open(0);
		// With nothing unlocked, entry 4 of the hats list carries the locked label even before the
		// dialog opens.
		assertEquals(LOCKED, this.<ListPreference>preference("ilp_hats").getEntries()[4].toString());
		click("ilp_hats");
		AlertDialog hats = ShadowAlertDialog.getLatestAlertDialog();
		ListView rows = hats.getListView();
		// Rows built from the dialog's own adapter: row 0 holds the current value, row 4 is locked
		// but still gets its picture.
		View none = rows.getAdapter().getView(0, null, rows), cap = rows.getAdapter().getView(4, null, rows);
		assertNotNull(((ImageView) cap.findViewById(R.id.image)).getDrawable());
		assertTrue(((CheckedTextView) none.findViewById(R.id.check)).isChecked());
		assertFalse(((CheckedTextView) cap.findViewById(R.id.check)).isChecked());
		assertEquals(LOCKED, ((CheckedTextView) cap.findViewById(R.id.check)).getText().toString());

		// The locked hat is refused, so the hat stays -1 and the list keeps "-1"; a dialog
		// offering the mini game opens in its place.
		shadowOf(hats).clickOnItem(4);
		assertEquals(-1, GameSettings.getInstance().hat);
		assertEquals("-1", this.<ListPreference>preference("ilp_hats").getValue());
		String game = screen.getString(R.string.minigame_package);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		// While the game is not installed, the dialog's positive button opens a view intent whose
		// data ends in the game's package id.
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("id=" + game));

		// A launcher activity registered under the game's package makes it look installed, so the
		// same steps now start the game itself.
		ComponentName main = new ComponentName(game, game + ".Main");
		shadowOf(screen.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(screen.getPackageManager()).addIntentFilterForActivity(main, launcher);
		click("ilp_hats");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(game, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
	}

	// Songs 6 and 7 wait for level five and offer the virtual pet
	@Test
	public void lockedSongOffersTheVirtualPet() {
		// 45 unlocks every item but not level five, so only the songs behind that level stay
		// locked.
		open(45);
		ListPreference songs = preference("lp_song_list");
		assertTrue(songs.getEntries()[7].toString().endsWith(" Locked!"));
		click("lp_song_list");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
		settle();
		// Song 7 was refused, so the song stays 0.
		assertEquals(0, GameSettings.getInstance().song);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString()
				.endsWith("id=" + screen.getString(R.string.mychuvirtualpet_package)));

		// Level five is written, and pause then resume rereads it, so the listener now accepts
		// song 7.
		progress(45, true);
		controller.pause().resume();
		assertTrue(accepts("lp_song_list", "7"));
	}

	// An available theme sets its items; a locked one lists what is missing
	@Test
	public void themesSetTheirItemsOrListWhatIsMissing() {
		open(4);
		// With 4 items unlocked, summer beach has its enabled layout and fall its disabled one;
		// the layout resource is how the screen marks a theme as available or not.
		assertEquals(R.layout.pref_theme_summer_beach_enabled, preference("pref_theme_summer_beach").getLayoutResource());
		assertEquals(R.layout.pref_theme_fall_disabled, preference("pref_theme_fall").getLayoutResource());

		// Setting the theme moves GameSettings to background 8 and hat 3, updates the ilp_bg
		// list's value, and shows a toast.
		click("pref_theme_summer_beach");
		GameSettings settings = GameSettings.getInstance();
		assertEquals(8, settings.background);
		assertEquals(3, settings.hat);
		assertEquals("8", this.<ListPreference>preference("ilp_bg").getValue());
		assertEquals("Theme has been set!", ShadowToast.getTextOfLatestToast());

		// Fall is not available: a dialog lists what is missing and the background stays 8.
		click("pref_theme_fall");
		Dialog missing = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) missing.findViewById(R.id.missing_items_text)).getText().toString().contains("* Fall background"));
		assertEquals(8, settings.background);
	}

	// The dialogs open and close with their button
	@Test
	public void aboutDialogOpensAndCloses() {
		open(0);
		click("aboutapofiss");
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.about_exit).performClick();
		assertFalse(about.isShowing());
	}

	// The launcher opens the screen; back leaves it through AppRedirection to the wallpaper chooser
	@Test
	public void backGoesThroughAppRedirectionToTheChooser() {
		// On a first launch settingsExited is false, so AppRedirection starts Settings and
		// finishes itself.
		AppRedirection launcher = Robolectric.buildActivity(AppRedirection.class).setup().get();
		assertEquals(Settings.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		open(0);
		// Back must leave settingsExited set and start AppRedirection; relaunched with that
		// intent, it takes the chooser branch and clears the flag, as the last assertion checks.
		screen.onBackPressed();
		Intent redirect = shadowOf(screen).getNextStartedActivity();
		assertEquals(AppRedirection.class.getName(), redirect.getComponent().getClassName());
		AppRedirection redirection = Robolectric.buildActivity(AppRedirection.class, redirect).setup().get();
		Intent chooser = shadowOf(redirection).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(LiveWallpaper.class.getName(), ((ComponentName) chooser
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
		assertFalse(GameState.getInstance().settingsExited);
	}

	// Each of the 45 items locks one entry of one list, whose label says so and whose value is
	// refused, and a falling count locks them again
	@Test
	public void lockedLabelsMatchRefusedValues() {
		open(45);
		// Counts down from 45 to 0, so each step locks one more item and resume has to relabel
		// entries, not only unlock them.
		for (int unlocked = 45; unlocked >= 0; unlocked--) {
			progress(unlocked, false);
			controller.pause().resume();
			int locked = 0;
			for (String key : ITEM_LISTS) {
				ListPreference list = preference(key);
				for (int i = 0; i < list.getEntries().length; i++) {
					boolean labelled = LOCKED.equals(list.getEntries()[i].toString());
					// For every entry, the locked label and the listener's refusal must agree; the
					// message names the list, the entry and the count.
					assertEquals(key + " " + i + " at " + unlocked, labelled, !accepts(key, list.getEntryValues()[i]));
					if (labelled) locked++;
				}
			}
			// One locked entry per item still locked: at a count of 0 all 45 entries are locked,
			// at 45 none are.
			assertEquals(45 - unlocked, locked);
		}
	}

	// A theme is available once its items are, and then sets only unlocked items
	@Test
	public void themesNeedTheirItemsAndSetOnlyUnlockedOnes() {
		// key, the highest item it needs, its background
		Object[][] themes = {{"pref_theme_summer_beach", 3, 8}, {"pref_theme_fall", 7, 12}, {"pref_theme_green", 22, 10},
				{"pref_theme_halloween", 14, 13}, {"pref_theme_royal", 28, 14}, {"pref_theme_valentines_day", 40, 16},
				{"pref_theme_vinatge", 42, 7}};
		open(0);
		for (Object[] theme : themes) {
			String key = (String) theme[0];
			int highest = (Integer) theme[1];
			// With the count at exactly the highest item it needs, that item is still locked, so
			// the theme must stay disabled; one more unlock makes it available.
			progress(highest, false);
			controller.pause().resume();
			// Setting the default theme first puts the background at 0, so a refused theme leaves
			// 0 and an accepted one shows its own background.
			click("pref_theme_default");
			click(key);
			assertEquals(key, 0, GameSettings.getInstance().background);
			assertTrue(key, screen.getResources().getResourceEntryName(preference(key).getLayoutResource()).endsWith("_disabled"));

			progress(highest + 1, false);
			controller.pause().resume();
			assertTrue(key, screen.getResources().getResourceEntryName(preference(key).getLayoutResource()).endsWith("_enabled"));
			click(key);
			assertEquals(key, theme[2], GameSettings.getInstance().background);
			// Each list's current value must pass its own listener, so the theme chose no item
			// that is still locked.
			for (String list : ITEM_LISTS) {
				assertTrue(key + " " + list, accepts(list, this.<ListPreference>preference(list).getValue()));
			}
		}
	}
}

/*
 * Runs the settings screen: it binds the preference XML to the app_package preference file, copies
 * each changed key into the shared GameSettings singleton through onSharedPreferenceChanged, and
 * saves that singleton back to the same file on pause. On each resume it rebuilds the unlocked
 * table from a count stored in a second preference file. populateListPreferences then relabels
 * locked list entries and installs listeners that reject them, and updateThemeLayouts switches
 * each theme row to an enabled or disabled layout and records which items are missing. Clicking a
 * theme row either copies a preset of items into the settings and pushes them back to the lists
 * through syncPreferenceValues, or shows the missing-items text. A rejected pick leads to a
 * showDialog id handled by onCreateDialog, whose buttons launch another app or open its store
 * page.
 */
package com.torlarel.fluffypeach;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Settings extends PreferenceActivity implements OnSharedPreferenceChangeListener
{

	/**
	 * Shared settings singleton; loaded in onCreate, changed by the preference listener and theme
	 * clicks, and saved in onPause.
	 */
	private GameSettings progress = GameSettings.getInstance();
	private GameUtil logger = GameUtil.getInstance();

	private AdManager adManager;

	private String minigameName;

	/**
	 * Shared status singleton, cleared and reset on every pause.
	 */
	private PeachStatus status = PeachStatus.getInstance();

	/**
	 * Text of the missing item names for the beach theme dialog. It is built only by
	 * updateThemeLayouts and only while the theme is locked, and it is read only on the locked
	 * click path, so it is current whenever it is shown.
	 */
	private String beachMissingItems;

	private String fallMissingItems;

	/**
	 * Same role as beachMissingItems, one field per remaining theme; each stays null until its
	 * theme has been found locked at least once.
	 */
	private String halloweenMissingItems;
	private String valentinesMissingItems;
	private String greenMissingItems;
	private String royalMissingItems;
	private String vintageMissingItems;

	// resource indexes used to check which items user already unlocked
	// set in updateThemeLayouts() method
	int indexA;// stores first item index position
	int indexB;// stores second item index position
	int indexC;// stores third item index position
	int indexD;// stores fourth item index position

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// The theme must be set before super.onCreate so it applies before any view is inflated.
		setTheme(android.R.style.Theme_Black);
		super.onCreate(savedInstanceState);

		// change sharedPreferences file
		getPreferenceManager().setSharedPreferencesName(getString(R.string.app_package));

		// Runs after setSharedPreferencesName, so every preference in the XML reads and writes the
		// app_package file rather than the default one.
		addPreferencesFromResource(R.xml.wallpaper_settings);
		setContentView(R.layout.main);

		// Set up a listener whenever a key changes
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// Loads the in-memory settings from the same file the preferences use, so the singleton
		// and the lists start from the same stored values.
		progress.load(getSharedPreferences(getString(R.string.app_package), Context.MODE_PRIVATE));

		// The ad manager is forwarded onResume, onPause, onDestroy and the back press.
		adManager = new AdManager(this);

		Preference about = findPreference("aboutapofiss");
		// Each click builds a new Dialog and shows it; the exit button dismisses it, and
		// setCancelable lets the back key close it too. getWindow() here returns the activity's
		// window, not the dialog's.
		about.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.layout_about);
				dialog.setTitle("About");
				dialog.setCancelable(true);

				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.FILL_PARENT;
				getWindow().setAttributes(lp);

				Button exitButton = dialog.findViewById(R.id.about_exit);
				exitButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				dialog.show();
				return true;
			}
		});

		Preference interactInfo = findPreference("pref_interactiion_info");
		// Same pattern as the About row, using the interaction info layout and its exit button id.
		interactInfo.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.layout_interact_info);
				dialog.setTitle("Info about how to interact");
				dialog.setCancelable(true);

				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.FILL_PARENT;
				getWindow().setAttributes(lp);

				Button exitButton = dialog.findViewById(R.id.interact_info_exit);
				exitButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				dialog.show();
				return true;
			}
		});

		Preference soundInfo = findPreference("soundInfo");
		// Same pattern as the About row, using the sound volume layout and its exit button id.
		soundInfo.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.layout_sound_volume_info);
				dialog.setTitle("Sound volume");
				dialog.setCancelable(true);

				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.FILL_PARENT;
				getWindow().setAttributes(lp);

				Button exitButton = dialog.findViewById(R.id.sound_info__exit);
				exitButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				dialog.show();
				return true;
			}
		});

		Preference defaultTheme = findPreference("pref_theme_default");
		// The default theme is never locked: it resets all eight item fields, including pupil and
		// ground, without checking the unlocked table.
		defaultTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{

				progress.background = defaultItems.defaultBackground;
				progress.floatingParticles = defaultItems.floatingNone;
				progress.pupil = defaultItems.defaultEyes;
				progress.glasses = defaultItems.defaultGlasses;
				progress.hat = defaultItems.defaultHat;
				progress.scarf = defaultItems.defaultScarf;
				progress.ground = defaultItems.defaultGround;
				progress.prop = defaultItems.defaultProp;

				// Writes the new numbers into the list preferences so the screen shows them; any
				// value that actually changes is persisted and comes back through
				// onSharedPreferenceChanged with the same number.
				syncPreferenceValues();

				Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();

				return true;
			}
		});

		// theme 1, summer beach
		Preference beachTheme = findPreference("pref_theme_summer_beach");
		beachTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Needs items 0 to 3, the same four ids updateThemeLayouts checks for this theme.
				// Pupil and ground are not assigned, so they keep their current values.
				if (unlocked[0] && unlocked[1] && unlocked[2] && unlocked[3])
				{
					progress.background = defaultItems.beachBackground;
					progress.floatingParticles = defaultItems.floatingSparkles;
					progress.glasses = defaultItems.beachGlasses;
					progress.hat = defaultItems.beachHat;
					progress.scarf = defaultItems.defaultScarf;
					progress.prop = defaultItems.beachProp;

					syncPreferenceValues();

					Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();
				}
				else
					showThemeMissingItemsDialog(beachMissingItems);
				// Returning true marks the click as handled, on both the applied and the locked
				// path.
				return true;
			}
		});

		// theme 2, fall
		Preference fallTheme = findPreference("pref_theme_fall");
		fallTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Needs items 5, 6 and 7. Glasses are not assigned and keep their current value.
				if (unlocked[5] && unlocked[6] && unlocked[7])
				{
					progress.background = defaultItems.fallBackground;
					progress.floatingParticles = defaultItems.floatingAutumnLeaves;
					progress.pupil = defaultItems.fallEyes;
					progress.hat = defaultItems.fallHat;
					progress.scarf = defaultItems.fallScarf;
					progress.ground = defaultItems.defaultGround;
					progress.prop = defaultItems.defaultProp;

					syncPreferenceValues();

					Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();
				}
				else
					showThemeMissingItemsDialog(fallMissingItems);
				return true;
			}
		});

		// theme 3, green
		Preference greenTheme = findPreference("pref_theme_green");
		greenTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Needs items 19 to 22. Ground is not assigned and keeps its current value.
				if (unlocked[19] && unlocked[20] && unlocked[21] && unlocked[22])
				{
					progress.background = defaultItems.greenBackground;
					progress.floatingParticles = defaultItems.floatingSparkles;
					progress.pupil = defaultItems.greenEyes;
					progress.glasses = defaultItems.defaultGlasses;
					progress.hat = defaultItems.greenHat;
					progress.scarf = defaultItems.greenScarf;
					progress.prop = defaultItems.defaultProp;

					syncPreferenceValues();

					Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();
				}
				else
					showThemeMissingItemsDialog(greenMissingItems);
				return true;
			}
		});

		// theme 4, Halloween
		// item ids: 12, 14
		Preference halloweenTheme = findPreference("pref_theme_halloween");
		halloweenTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{

				// Needs only items 12 and 14. Pupil is not assigned and keeps its current value.
				if (unlocked[12] && unlocked[14])
				{
					progress.background = defaultItems.halloweenBackground;
					progress.floatingParticles = defaultItems.floatingSparkles;
					progress.glasses = defaultItems.defaultGlasses;
					progress.hat = defaultItems.defaultHat;
					progress.scarf = defaultItems.defaultScarf;
					progress.ground = defaultItems.defaultGround;
					progress.prop = defaultItems.halloweenProp;

					syncPreferenceValues();

					Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();
				}
				else
					showThemeMissingItemsDialog(halloweenMissingItems);
				return true;
			}
		});

		// theme 5, Royal
		// item ids: 26, 27, 28
		Preference royalTheme = findPreference("pref_theme_royal");
		royalTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{

				// Needs items 26, 27 and 28. Pupil is not assigned and keeps its current value.
				if (unlocked[26] && unlocked[27] && unlocked[28])
				{
					progress.background = defaultItems.royalBackground;
					progress.floatingParticles = defaultItems.floatingNone;
					progress.glasses = defaultItems.defaultGlasses;
					progress.hat = defaultItems.royalHat;
					progress.scarf = defaultItems.defaultScarf;
					progress.ground = defaultItems.defaultGround;
					progress.prop = defaultItems.royalProp;

					syncPreferenceValues();

					Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();
				}
				else
					showThemeMissingItemsDialog(royalMissingItems);
				return true;
			}
		});

		// theme 6, Valentines day
		Preference valentinesTheme = findPreference("pref_theme_valentines_day");
		valentinesTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Needs items 40, 34 and 35, the ids used in the Valentines block of
				// updateThemeLayouts. Pupil is not assigned.
				if (unlocked[40] && unlocked[34] && unlocked[35])
				{
					progress.background = defaultItems.valentinesBackground;
					progress.floatingParticles = defaultItems.floatingSparkles;
					progress.glasses = defaultItems.valentinesGlasses;
					progress.hat = defaultItems.defaultHat;
					progress.scarf = defaultItems.valentinesScarf;
					progress.ground = defaultItems.defaultGround;
					progress.prop = defaultItems.defaultProp;

					syncPreferenceValues();

					Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();
				}
				else
					showThemeMissingItemsDialog(valentinesMissingItems);
				return true;
			}
		});

		// theme 7, Vintage Peach
		Preference vintageTheme = findPreference("pref_theme_vinatge");
		vintageTheme.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Needs items 32, 42 and 41, matching the Vintage block of updateThemeLayouts.
				// Pupil is not assigned.
				if (unlocked[32] && unlocked[42] && unlocked[41])
				{
					progress.background = defaultItems.vintageBackground;
					progress.floatingParticles = defaultItems.floatingSparkles;
					progress.glasses = defaultItems.vintageShades;
					progress.hat = defaultItems.vintageHat;
					progress.scarf = defaultItems.defaultScarf;
					progress.ground = defaultItems.defaultGround;
					progress.prop = defaultItems.defaultProp;

					syncPreferenceValues();

					Toast.makeText(getApplicationContext(), "Theme has been set!", Toast.LENGTH_LONG).show();
				}
				else
					showThemeMissingItemsDialog(vintageMissingItems);
				return true;
			}
		});

		CheckBoxPreference shufflePref = (CheckBoxPreference) findPreference("cbp_shuffle");
		shufflePref.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Each click counts, and the fifth gives the reward. The count is reset after the
				// reward and on every resume.
				if (++shuffleTapCount == 5)
				{
					// award player with 100 sushi
					progress.collectedSushiAmount += 100;
					SoundManager.getInstance().playSound(6);
					shuffleTapCount = 0;
				}

				// Returning false leaves the click unhandled, so the normal checkbox handling
				// still runs on every tap, including the fifth.
				return false;
			}
		});

		// Shows the loaded shuffle value; writing it may persist it and trigger
		// onSharedPreferenceChanged, which stores the same value back.
		shufflePref.setChecked(progress.shuffle);

		// Brings the item lists in line with the values progress.load just read.
		syncPreferenceValues();

		minigameName = getString(R.string.minigame_name);

		ListPreference songListPref = (ListPreference) findPreference("lp_song_list");

		// Selects the entry one position above the stored song number, so song 0 selects position
		// 1. populateListPreferences uses the same offset, pairing label position 7 with value
		// "6".
		songListPref.setValueIndex(progress.song + 1);

		// onResume recolors the song list title after this, and onResume always follows onCreate,
		// so its color is the one shown.
		colorizeTitle(findPreference("lp_song_list"), Color.parseColor("#FBB7F8"));
		colorizeTitle(findPreference("theme_category_pref"), Color.parseColor("#AAE0FD"));
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Zeroing here means the five taps have to fall within one visit to the screen.
		shuffleTapCount = 0;

		progress.appVersion = defaultItems.stage;

		// read unlock progress from the shared preference file
		SharedPreferences myChu2Prefs;

		// Unlock progress comes from the pref_file preference file, not the app_package file the
		// rest of the screen uses.
		myChu2Prefs = getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE);
		progress.unlockedItemCount = myChu2Prefs.getInt("mUnlockedItemCount", 0);
		progress.levelFiveReached = myChu2Prefs.getBoolean("mLevelFiveReachedInMyChy2", false);

		// initialize all entries to false
		for (int i = 0; i < 45; i++)
		{
			unlocked[i] = false;
		}

		// Items unlock strictly in index order: a count of n marks entries 0 to n-1. For example,
		// a count of 3 unlocks items 0, 1 and 2 and nothing else.
		for (int i = 0; i < progress.unlockedItemCount; i++)
		{
			unlocked[i] = true;
		}

		// Both calls below read the unlocked table, so they must follow the two loops above.
		populateListPreferences();

		// update default theme layouts
		updateThemeLayouts();

		colorizeTitle(findPreference("lp_song_list"), Color.parseColor("#E59866"));

		adManager.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{

		// Every parse sits inside this try, so a malformed string skips the rest of the block and
		// is only logged; fields assigned earlier in the call keep their new values.
		try
		{
			// Each key has its own if, and a key string matches at most one of them, so one call
			// updates at most one of these fields.
			if (key.equals("cbp_sound"))
			{
				progress.soundEnabled = sharedPreferences.getBoolean("cbp_sound", true);
			}
			if (key.equals("cb_touch"))
			{
				progress.touchEnabled = sharedPreferences.getBoolean("cb_touch", true);
			}
			if (key.equals("lp_sleepmode"))
			{
				// List preferences store their values as strings and are parsed to int here; the
				// second argument is used only when the key is absent from the file.
				progress.sleepingMode = Integer.parseInt(sharedPreferences.getString("lp_sleepmode", "1"));
			}
			if (key.equals("lp_awaketime"))
			{
				progress.awakeTime = Integer.parseInt(sharedPreferences.getString("lp_awaketime", "10"));
			}
			if (key.equals("lp_buttons_placement"))
			{
				progress.buttonPlacement = Integer.parseInt(sharedPreferences.getString("lp_buttons_placement", "90"));
			}
			if (key.equals("ilp_bg"))
			{
				progress.background = Integer.parseInt(sharedPreferences.getString("ilp_bg", "0"));
			}
			if (key.equals("ilp_hats"))
			{
				// Item lists default to "-1" when absent, while eyes, background and particles
				// default to "0".
				progress.hat = Integer.parseInt(sharedPreferences.getString("ilp_hats", "-1"));
			}
			if (key.equals("ilp_glasses"))
			{
				progress.glasses = Integer.parseInt(sharedPreferences.getString("ilp_glasses", "-1"));
			}

			if (key.equals("ilp_scarfs"))
			{
				progress.scarf = Integer.parseInt(sharedPreferences.getString("ilp_scarfs", "-1"));
			}
			if (key.equals("ilp_eyes"))
			{
				progress.pupil = Integer.parseInt(sharedPreferences.getString("ilp_eyes", "0"));
			}
			if (key.equals("lpkey_floating_particles"))
			{
				progress.floatingParticles = Integer.parseInt(sharedPreferences.getString("lpkey_floating_particles",
						"0"));
			}

			if (key.equals("lp_props"))
			{
				progress.prop = Integer.parseInt(sharedPreferences.getString("lp_props", "-1"));
			}

			if (key.equals("cb_idle_actions"))
			{
				progress.idleActions = sharedPreferences.getBoolean("cb_idle_actions", true);
			}
			if (key.equals("cb_subtittles"))
			{
				progress.subtitles = sharedPreferences.getBoolean("cb_subtittles", true);
			}
			if (key.equals("lp_idle_intensity"))
			{
				progress.idleActionsIntensity = Integer.parseInt(sharedPreferences.getString("lp_idle_intensity", "5"));
			}
			if (key.equals("lp_extra"))
			{
				progress.extra = Integer.parseInt(sharedPreferences.getString("lp_extra", "-1"));
			}

			if (key.equals("lp_grounds"))
			{
				progress.ground = Integer.parseInt(sharedPreferences.getString("lp_grounds", "-1"));
			}

			if (key.equals("cb_pet"))
			{
				progress.pet = sharedPreferences.getBoolean("cb_pet", true);
			}

			if (key.equals("cb_like_duckies"))
			{
				progress.actionTalk = sharedPreferences.getBoolean("cb_like_duckies", true);
			}
			if (key.equals("cb_funny"))
			{
				progress.actionFunny = sharedPreferences.getBoolean("cb_funny", true);
			}
			if (key.equals("cb_roll"))
			{
				progress.actionRoll = sharedPreferences.getBoolean("cb_roll", true);
			}
			if (key.equals("cb_jump"))
			{
				progress.actionJump = sharedPreferences.getBoolean("cb_jump", true);
			}
			if (key.equals("cb_pop"))
			{
				progress.actionPop = sharedPreferences.getBoolean("cb_pop", true);
			}
			if (key.equals("cb_wonder"))
			{
				progress.actionWondering = sharedPreferences.getBoolean("cb_wonder", true);
			}
			if (key.equals("cb_boo"))
			{
				progress.actionBoo = sharedPreferences.getBoolean("cb_boo", true);
			}

			// selected song value string converted to Integer
			progress.song = Integer.parseInt(sharedPreferences.getString("lp_song_list", "0"));

			if (key.equals("cbp_shuffle"))
			{
				progress.shuffle = sharedPreferences.getBoolean("cbp_shuffle", true);
			}

			if (key.equals("lp_screen_size_ratio"))
			{
				// The ratio is stored as a string and parsed as a float, unlike the integer lists
				// above.
				progress.screenRatio = Float.parseFloat(sharedPreferences.getString("lp_screen_size_ratio", "1f"));
			}
		}
		catch (Exception ex)
		{
			// Failures are reported only through the logger; no value is restored and the user
			// sees nothing.
			logger.log("onSharedPreferenceChanged error " + ex);
		}
	}

	private void colorizeTitle(Preference pref, int color)
	{
		// Copies the title into a plain String, dropping any spans it had, then sets one color
		// span across its full length; calling this again replaces the earlier color.
		CharSequence pt = pref.getTitle();
		CharSequence pt2 = pt.subSequence(0, pt.length());
		String str_title = pt2.toString();

		Spannable mySpanTitle = new SpannableString(str_title);
		mySpanTitle.setSpan(new ForegroundColorSpan(color), 0, mySpanTitle.length(), 0);
		pref.setTitle(mySpanTitle);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{

		// Each case builds and shows its own AlertDialog and then falls through to the base
		// result, so the dialog is never handed back to the activity; each showDialog call builds
		// a fresh one.
		switch (id)
		{
		// launch mini game
			case 1:
				{
					// Id 1, used when the mini game package is installed; OK launches it.
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("Mini Game");
					myDialog.setMessage("Play '" + minigameName + "' to unlock item?");
					myDialog.setCancelable(true);
					myDialog.setPositiveButton("OK", new LaunchMiniGameListener());
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}

			// install mini game
			case 2:
				{
					// Id 2, used when the mini game package is missing; OK opens its store page.
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("Mini Game");
					myDialog.setMessage("Install and play '" + minigameName + "' to unlock items?");
					myDialog.setCancelable(true);
					myDialog.setPositiveButton("OK", new OpenMiniGameStoreListener());
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}

			// my chu 2 - virtual pet
			case 3:
				{
					// Id 3, used when the package in mychuvirtualpet_package is installed; OK
					// launches it.
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("My Chu 2 - Virtual pet");
					myDialog.setMessage("Reach level 5 in game My Chu 2- Virtual pet to unlock song?");
					myDialog.setCancelable(true);
					myDialog.setPositiveButton("OK", new LaunchVirtualPetListener());
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}
			// my chu 2 - virtual pet
			case 4:
				{
					// Id 4, used when that package is missing; OK opens its store page.
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("My Chu 2 - Virtual pet");
					myDialog.setMessage("Install and play My Chu 2 - Virtual pet to unlock song?");
					myDialog.setCancelable(true);
					myDialog.setPositiveButton("OK", new OpenVirtualPetStoreListener());
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}
			case 5:
				{
					// Id 5; OK opens the store page of the package in fluffy_chu_pro_package.
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("Fluffy Sushi");
					myDialog.setMessage("Available only in PRO version! Get the PRO version?");
					myDialog.setCancelable(true);
					myDialog.setPositiveButton("OK", new BuyProListener());
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}

			case 6:
				{
					// Ids 6 to 9 are information only and have just a Cancel button.
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("Bubble Challenge");
					myDialog.setMessage("Not enough bubbles collected!");
					myDialog.setCancelable(true);
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}
			case 7:
				{
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("Bubble Challenge");
					myDialog.setMessage("Collect 100 bubble to UNLOCK!");
					myDialog.setCancelable(true);
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}
			case 8:
				{
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("Bubble Challenge");
					myDialog.setMessage("Collect 250 bubble to UNLOCK!");
					myDialog.setCancelable(true);
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}
			case 9:
				{
					AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
					myDialog.setTitle("Bubble Challenge");
					myDialog.setMessage("Collect 500 bubble to UNLOCK!");
					myDialog.setCancelable(true);
					myDialog.setNegativeButton("Cancel", new DismissDialogListener());
					myDialog.create().show();
					break;
				}
			default:
				break;
		}

		// The base implementation is called for every id, including 1 to 9.
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPause()
	{

		// Ads are paused before super.onPause; the remaining steps follow it.
		adManager.onPause();

		super.onPause();
		// Writes the in-memory settings back to the app_package file the preferences also use.
		progress.save(getSharedPreferences(getString(R.string.app_package), Context.MODE_PRIVATE));

		// After saving, the game layer is refreshed and the state indicator updated so they pick
		// up the new settings.
		GameLayer.getInstance().refresh();

		StateIndicator.getInstance().updateVisibility();

		// The shared status is cleared and reset every time the screen loses focus.
		status.clearStatus();
		status.reset();
	}

	@Override
	protected void onDestroy()
	{
		adManager.onDestroy();
		// Removes the listener registered in onCreate on the same preferences object.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Pushes background, particles, hat, glasses, prop, eyes and scarf from progress into their
	 * list preferences as strings. Each setValue persists the value, so changed values reach
	 * onSharedPreferenceChanged.
	 */
	private void syncPreferenceValues()
	{

		ListPreference bgListPrefs = (ListPreference) findPreference("ilp_bg");
		bgListPrefs.setValue(Integer.toString(progress.background));

		ListPreference floatingParticlesPref = (ListPreference) findPreference("lpkey_floating_particles");
		floatingParticlesPref.setValue(Integer.toString(progress.floatingParticles));

		ListPreference hatsPref = (ListPreference) findPreference("ilp_hats");
		hatsPref.setValue(Integer.toString(progress.hat));

		ListPreference glassPref = (ListPreference) findPreference("ilp_glasses");
		glassPref.setValue(Integer.toString(progress.glasses));

		ListPreference propsPrefs = (ListPreference) findPreference("lp_props");
		propsPrefs.setValue(Integer.toString(progress.prop));

		ListPreference eyesPrefs = (ListPreference) findPreference("ilp_eyes");
		eyesPrefs.setValue(Integer.toString(progress.pupil));

		ListPreference scarfPrefs = (ListPreference) findPreference("ilp_scarfs");
		scarfPrefs.setValue(Integer.toString(progress.scarf));
	}

	/**
	 * dismiss dialogs
	 */
	private final class DismissDialogListener implements DialogInterface.OnClickListener
	{
		/**
		 * Used as the Cancel button of every dialog in onCreateDialog.
		 */
		public void onClick(DialogInterface dialog, int whichButton)
		{
			dialog.dismiss();
		}
	}

	/**
	 * launch mini game
	 */
	private final class LaunchMiniGameListener implements DialogInterface.OnClickListener
	{
		/**
		 * Launches the package in minigame_package through its launcher intent.
		 */
		public void onClick(DialogInterface dialog, int whichButton)
		{
			PackageManager manager = getPackageManager();
			Intent maini = manager.getLaunchIntentForPackage(getString(R.string.minigame_package));
			// getLaunchIntentForPackage returns null when the package has no launchable activity;
			// the click then does nothing.
			if (maini == null)
			{
				return;
			}
			startActivity(maini);
		}
	}

	/**
	 * open store: mini game
	 */
	private final class OpenMiniGameStoreListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
			// Builds the store details page address from the package id and opens it with
			// ACTION_VIEW.
			String url = "https://play.google.com/store/apps/details?id=" + getString(R.string.minigame_package);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));

			startActivity(i);
		}
	}

	/**
	 * launch My Chu 2 - Virtual pet
	 */
	private final class LaunchVirtualPetListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
			// Launches the package in mychuvirtualpet_package through its launcher intent.
			PackageManager manager = getPackageManager();
			Intent i = manager.getLaunchIntentForPackage(getString(R.string.mychuvirtualpet_package));
			startActivity(i);
		}
	}

	/**
	 * open store: My Chu 2 - Virtual pet
	 */
	private final class OpenVirtualPetStoreListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
			// Same store page pattern as OpenMiniGameStoreListener, for the package in
			// mychuvirtualpet_package.
			String url = "https://play.google.com/store/apps/details?id="
					+ getString(R.string.mychuvirtualpet_package);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));

			startActivity(i);
		}
	}

	public void onBackPressed()
	{
		// Sets the shared flag before AppRedirection starts, so it is already true when that
		// activity runs.
		defaultItems.settingsExited = true;

		Intent intent = new Intent(this, AppRedirection.class);
		startActivity(intent);

		adManager.onBack();

		// super.onBackPressed finishes this activity after the new one has been started.
		super.onBackPressed();
	}

	/**
	 * check if package is installed
	 */
	private boolean isPackageInstalled(String packagename, Context context)
	{
		// Reports whether the package is present; getPackageInfo throws NameNotFoundException when
		// it is not, and that is mapped to false.
		PackageManager pm = context.getPackageManager();
		try
		{
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch (NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * open store: PRO version
	 */
	private final class BuyProListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
			// Same store page pattern, for the package in fluffy_chu_pro_package.
			String url = "https://play.google.com/store/apps/details?id="
					+ getString(R.string.fluffy_chu_pro_package);

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));

			startActivity(i);
		}
	}

	/**
	 * One flag per unlockable item id, 0 to 44; rebuilt on each resume and read by the list
	 * listeners and theme clicks.
	 */
	private boolean unlocked[] = new boolean[45];

	/**
	 * Shared state holding the theme presets, the stage value copied on resume and the
	 * settingsExited flag set on back.
	 */
	private GameState defaultItems = GameState.getInstance();

	/**
	 * Counts shuffle clicks; it is reset to 0 on resume and after each reward.
	 */
	private int shuffleTapCount = 0;

	// marks locked entries in the item lists and rejects selecting them
	private void populateListPreferences()
	{

		// Runs on every resume, so labels and listeners are rebuilt from fresh string arrays each
		// time.
		String[] hatList;

		// A fresh array is read from resources each time, so labels replaced on an earlier resume
		// do not carry over once an item unlocks.
		hatList = getResources().getStringArray(R.array.hat_list_names);

		// disable items if not unlocked
		if (!unlocked[2])
		{
			// For hats the code pairs label position 4 with value "3", one position above the
			// value the listener rejects; the other hat pairs follow the same offset.
			hatList[4] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[10])
		{
			hatList[2] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[21])
		{
			hatList[3] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[27])
		{
			hatList[5] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[42])
		{
			hatList[6] = "<< PLAY TO UNLOCK! >>";
		}

		// hats
		final ListPreference hatPreference = (ListPreference) findPreference("ilp_hats");
		hatPreference.setEntries(hatList);

		// Remembers the value accepted last, which a rejected pick restores.
		selectedHat = hatPreference.getValue();
		hatPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener()
		{

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{

				// Rejects a value whose item is still locked; for example, "3" is refused while
				// unlocked[2] is false. Values not listed here are always accepted.
				if ((newValue.equals("3") && !unlocked[2]) || (newValue.equals("1") && !unlocked[10])
						|| (newValue.equals("2") && !unlocked[21]) || (newValue.equals("4") && !unlocked[27])
						|| (newValue.equals("5") && !unlocked[42]))
				{
					// Writes the last accepted value back before returning false, so the list
					// keeps the previous choice.
					hatPreference.setValue(String.valueOf(selectedHat));

					// Offers to launch or install the mini game, depending on whether its package
					// is present.
					showMiniGameDialog();
					return false;
				}
				else
				{
					selectedHat = newValue.toString();
					return true;
				}

			}

		});

		// glasses
		String[] glassesList = getResources().getStringArray(R.array.glasses_list_names);

		// disable items if not unlocked
		if (!unlocked[3])
		{
			// Glasses use the same offset as hats: label position 4 pairs with value "3", and
			// position 11 with value "10".
			glassesList[4] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[11])
		{
			glassesList[3] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[18])
		{
			glassesList[5] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[24])
		{
			glassesList[6] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[30])
		{
			glassesList[7] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[33])
		{
			glassesList[9] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[35])
		{
			glassesList[2] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[38])
		{
			glassesList[8] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[41])
		{
			glassesList[10] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[43])
		{
			glassesList[11] = "<< PLAY TO UNLOCK! >>";
		}

		final ListPreference glassesPreference = (ListPreference) findPreference("ilp_glasses");
		glassesPreference.setEntries(glassesList);

		selectedGlasses = glassesPreference.getValue();
		glassesPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener()
		{

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{

				// Two-digit values such as "10" are compared as whole strings, so "10" and "1" are
				// checked separately.
				if ((newValue.equals("3") && !unlocked[3]) || (newValue.equals("2") && !unlocked[11])
						|| (newValue.equals("4") && !unlocked[18]) || (newValue.equals("5") && !unlocked[24])
						|| (newValue.equals("6") && !unlocked[30]) || (newValue.equals("8") && !unlocked[33])
						|| (newValue.equals("1") && !unlocked[35]) || (newValue.equals("7") && !unlocked[38])
						|| (newValue.equals("9") && !unlocked[41]) || (newValue.equals("10") && !unlocked[43]))
				{
					// set previous/current value
					glassesPreference.setValue(String.valueOf(selectedGlasses));

					showMiniGameDialog();
					return false;
				}
				else
				{
					selectedGlasses = newValue.toString();
					return true;
				}

			}

		});

		// Scarves
		String[] scarfList = getResources().getStringArray(R.array.scarf_list_names);

		// disable items if not unlocked
		if (!unlocked[7])
		{
			// Scarves use the same offset: label position 1 pairs with value "0", which is locked
			// until item 34 unlocks.
			scarfList[4] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[15])
		{
			scarfList[2] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[22])
		{
			scarfList[3] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[34])
		{
			scarfList[1] = "<< PLAY TO UNLOCK! >>";
		}

		final ListPreference scarfPreference = (ListPreference) findPreference("ilp_scarfs");
		scarfPreference.setEntries(scarfList);

		selectedScarf = scarfPreference.getValue();
		scarfPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener()
		{

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{

				// Unlike the other lists, the value "0" can be rejected here.
				if ((newValue.equals("3") && !unlocked[7]) || (newValue.equals("1") && !unlocked[15])
						|| (newValue.equals("2") && !unlocked[22]) || (newValue.equals("0") && !unlocked[34]))
				{
					// set previous/current value
					scarfPreference.setValue(String.valueOf(selectedScarf));

					showMiniGameDialog();
					return false;
				}
				else
				{
					selectedScarf = newValue.toString();
					return true;
				}

			}

		});

		// eyes
		String[] eyesList = getResources().getStringArray(R.array.eyes_list_names);

		// disable items if not unlocked
		if (!unlocked[6])
		{
			// Eyes use no offset: label position 2 pairs with value "2", and position 9 with value
			// "9".
			eyesList[2] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[16])
		{
			eyesList[5] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[17])
		{
			eyesList[3] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[20])
		{
			eyesList[4] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[25])
		{
			eyesList[6] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[29])
		{
			eyesList[7] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[37])
		{
			eyesList[8] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[44])
		{
			eyesList[9] = "<< PLAY TO UNLOCK! >>";
		}

		final ListPreference eyesPreference = (ListPreference) findPreference("ilp_eyes");
		eyesPreference.setEntries(eyesList);

		selectedEyes = eyesPreference.getValue();
		eyesPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener()
		{

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{

				// Rejects the same eight values whose labels were replaced above.
				if ((newValue.equals("2") && !unlocked[6]) || (newValue.equals("5") && !unlocked[16])
						|| (newValue.equals("3") && !unlocked[17]) || (newValue.equals("4") && !unlocked[20])
						|| (newValue.equals("6") && !unlocked[25]) || (newValue.equals("7") && !unlocked[29])
						|| (newValue.equals("8") && !unlocked[37]) || (newValue.equals("9") && !unlocked[44]))
				{
					// set previous/current value
					eyesPreference.setValue(String.valueOf(selectedEyes));

					showMiniGameDialog();
					return false;
				}
				else
				{
					selectedEyes = newValue.toString();
					return true;
				}

			}

		});

		// Backgrounds
		String[] bgList = getResources().getStringArray(R.array.bg_list_names);

		// disable items if not unlocked
		if (!unlocked[0])
		{
			// Backgrounds also use no offset: label position 8 pairs with value "8". Fourteen
			// values, up to "16", can be locked.
			bgList[8] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[4])
		{
			bgList[2] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[5])
		{
			bgList[12] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[8])
		{
			bgList[3] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[9])
		{
			bgList[4] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[12])
		{
			bgList[13] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[13])
		{
			bgList[15] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[19])
		{
			bgList[10] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[23])
		{
			bgList[9] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[26])
		{
			bgList[14] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[31])
		{
			bgList[5] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[32])
		{
			bgList[7] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[39])
		{
			bgList[11] = "<< PLAY TO UNLOCK! >>";
		}
		if (!unlocked[40])
		{
			bgList[16] = "<< PLAY TO UNLOCK! >>";
		}

		final ListPreference bgPreference = (ListPreference) findPreference("ilp_bg");
		bgPreference.setEntries(bgList);

		selectedBackground = bgPreference.getValue();
		bgPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener()
		{

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{

				// Rejects each of the fourteen background values whose item is still locked.
				if ((newValue.equals("8") && !unlocked[0]) || (newValue.equals("2") && !unlocked[4])
						|| (newValue.equals("12") && !unlocked[5]) || (newValue.equals("3") && !unlocked[8])
						|| (newValue.equals("4") && !unlocked[9]) || (newValue.equals("13") && !unlocked[12])
						|| (newValue.equals("15") && !unlocked[13]) || (newValue.equals("10") && !unlocked[19])
						|| (newValue.equals("9") && !unlocked[23]) || (newValue.equals("14") && !unlocked[26])
						|| (newValue.equals("5") && !unlocked[31]) || (newValue.equals("7") && !unlocked[32])
						|| (newValue.equals("11") && !unlocked[39]) || (newValue.equals("16") && !unlocked[40]))
				{

					// set previous/current value
					bgPreference.setValue(String.valueOf(selectedBackground));

					showMiniGameDialog();
					return false;
				}
				else
				{
					selectedBackground = newValue.toString();
					return true;
				}

			}

		});

		// Props
		String[] propList = getResources().getStringArray(R.array.props_names);
		// disable items if not unlocked
		if (!unlocked[1])
		{
			// Props use the offset again: label position 1 pairs with value "0".
			propList[1] = "<< PLAY TO UNLOCK! >>";
		}

		if (!unlocked[14])
		{
			propList[3] = "<< PLAY TO UNLOCK! >>";
		}

		if (!unlocked[28])
		{
			propList[4] = "<< PLAY TO UNLOCK! >>";
		}

		if (!unlocked[36])
		{
			propList[2] = "<< PLAY TO UNLOCK! >>";
		}

		final ListPreference propsPreference = (ListPreference) findPreference("lp_props");
		propsPreference.setEntries(propList);

		selectedProps = propsPreference.getValue();
		propsPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener()
		{
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{

				// Rejects the four prop values whose item is still locked.
				if ((newValue.equals("0") && !unlocked[1]) || (newValue.equals("2") && !unlocked[14])
						|| (newValue.equals("3") && !unlocked[28]) || (newValue.equals("1") && !unlocked[36]))
				{
					propsPreference.setValue(String.valueOf(selectedProps));

					showMiniGameDialog();
					return false;
				}
				else
				{
					selectedProps = newValue.toString();
					return true;
				}
			}

		});

		// Songs
		String[] songList = getResources().getStringArray(R.array.song_names);

		// disable items if not unlocked
		if (!progress.levelFiveReached)
		{
			// Song labels get a suffix instead of being replaced; both songs depend on
			// levelFiveReached rather than on the unlocked table.
			songList[7] += " Locked!";
		}
		if (!progress.levelFiveReached)
		{
			songList[8] += " Locked!";
		}

		final ListPreference songPreference = (ListPreference) findPreference("lp_song_list");
		songPreference.setEntries(songList);

		selectedSong = songPreference.getValue();
		songPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener()
		{

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{

				// Values "6" and "7" pair with label positions 7 and 8, the same offset used by
				// setValueIndex in onCreate.
				if ((newValue.equals("6") && !progress.levelFiveReached)
						|| (newValue.equals("7") && !progress.levelFiveReached))
				{
					// set previous/current value
					songPreference.setValue(String.valueOf(selectedSong));

					// Offers to launch or install the package in mychuvirtualpet_package instead
					// of the mini game.
					showVirtualPetDialog();
					return false;
				}
				else
				{
					selectedSong = newValue.toString();
					return true;
				}

			}

		});

	}

	// update available default theme layouts
	private void updateThemeLayouts()
	{

		// theme 1, Summer beach
		indexA = 0;// item id:0
		// indexA to indexD are reused for every theme below; each block sets the ones it needs and
		// ignores the rest.
		indexB = 1;// item id:1
		indexC = 2;// item id:2
		indexD = 3;// item id:3

		// The theme is locked if any of its items is locked; the disabled layout and the missing
		// text are then set together.
		if (!unlocked[indexA] || !unlocked[indexB] || !unlocked[indexC] || !unlocked[indexD])
		{
			// setLayoutResource switches the row between its disabled and enabled layouts.
			findPreference("pref_theme_summer_beach").setLayoutResource(R.layout.pref_theme_summer_beach_disabled);

			// Lines are added in item order, each followed by a blank line; with items 0 and 3
			// locked the text holds only the background and shades lines.
			StringBuilder sb = new StringBuilder();
			if (!unlocked[indexA])
			{
				sb.append("* Beach background\n\n");
			}
			if (!unlocked[indexB])
			{
				sb.append("* Beach Items\n\n");
			}
			if (!unlocked[indexC])
			{
				sb.append("* Purple Cap\n\n");
			}
			if (!unlocked[indexD])
			{
				sb.append("* White Shades\n\n");
			}

			beachMissingItems = sb.toString();

		}
		else
		{
			// On the enabled path the old missing text is left as it was; the click handler does
			// not read it then.
			findPreference("pref_theme_summer_beach").setLayoutResource(R.layout.pref_theme_summer_beach_enabled);
		}

		// theme 2, Fall
		indexA = 5;// item id:5
		indexB = 6;// item id:6
		indexC = 7;// item id:7

		// Fall has only three items, so indexD keeps its value from the beach block and is not
		// read here.
		if (!unlocked[indexA] || !unlocked[indexB] || !unlocked[indexC])
		{
			findPreference("pref_theme_fall").setLayoutResource(R.layout.pref_theme_fall_disabled);

			StringBuilder sb = new StringBuilder();
			if (!unlocked[indexA])
			{
				sb.append("* Fall background\n\n");
			}
			if (!unlocked[indexB])
			{
				sb.append("* Peach Orange Eyes\n\n");
			}
			if (!unlocked[indexC])
			{
				sb.append("* Orange Scarf\n\n");
			}

			fallMissingItems = sb.toString();
		}
		else
		{
			findPreference("pref_theme_fall").setLayoutResource(R.layout.pref_theme_fall_enabled);
		}

		// theme 3, Green
		indexA = 19;// item id:19
		indexB = 20;// item id:20
		indexC = 21;// item id:21
		indexD = 22;// item id:22

		if (!unlocked[indexA] || !unlocked[indexB] || !unlocked[indexC] || !unlocked[indexD])
		{
			findPreference("pref_theme_green").setLayoutResource(R.layout.pref_theme_green_disabled);

			StringBuilder sb = new StringBuilder();
			if (!unlocked[indexA])
			{
				sb.append("* Lucky Green background\n\n");
			}
			if (!unlocked[indexB])
			{
				sb.append("* Green Eyes\n\n");
			}
			if (!unlocked[indexC])
			{
				sb.append("* Lucky Hat\n\n");
			}
			if (!unlocked[indexD])
			{
				sb.append("* Green Scarf\n\n");
			}

			greenMissingItems = sb.toString();
		}
		else
		{
			findPreference("pref_theme_green").setLayoutResource(R.layout.pref_theme_green_enabled);
		}

		// theme 4, Halloween
		indexA = 12;// item id:12
		indexB = 14;// item id:14
		// Halloween checks only items 12 and 14.
		if (!unlocked[indexA] || !unlocked[indexB])
		{
			findPreference("pref_theme_halloween").setLayoutResource(R.layout.pref_theme_halloween_disabled);

			StringBuilder sb = new StringBuilder();
			if (!unlocked[indexA])
			{
				sb.append("* Halloween background\n\n");
			}
			if (!unlocked[indexB])
			{
				sb.append("* Halloween item\n\n");
			}

			halloweenMissingItems = sb.toString();
		}
		else
		{
			findPreference("pref_theme_halloween").setLayoutResource(R.layout.pref_theme_halloween_enabled);
		}

		// theme 5, Royal
		indexA = 26;// item id:26
		indexB = 27;// item id:27
		indexC = 28;// item id:28
		// Royal checks items 26, 27 and 28, the same set the royal click handler tests.
		if (!unlocked[indexA] || !unlocked[indexB] || !unlocked[indexC])
		{
			findPreference("pref_theme_royal").setLayoutResource(R.layout.pref_theme_royal_disabled);

			StringBuilder sb = new StringBuilder();
			if (!unlocked[indexA])
			{
				sb.append("* Royal background\n\n");
			}
			if (!unlocked[indexB])
			{
				sb.append("* Crown\n\n");
			}
			if (!unlocked[indexC])
			{
				sb.append("* Royal Pillow\n\n");
			}

			royalMissingItems = sb.toString();
		}
		else
		{
			findPreference("pref_theme_royal").setLayoutResource(R.layout.pref_theme_royal_enabled);
		}

		// theme 6, Valentines day
		indexA = 40;// item id:40
		indexB = 34;// item id:34
		indexC = 35;// item id:35

		// The three ids are not in increasing order, so the lines appear in the order background,
		// scarf, shades.
		if (!unlocked[indexA] || !unlocked[indexB] || !unlocked[indexC])
		{
			findPreference("pref_theme_valentines_day").setLayoutResource(R.layout.pref_theme_valentines_day_disabled);

			StringBuilder sb = new StringBuilder();
			if (!unlocked[indexA])
			{
				sb.append("* Pink Soda background\n\n");
			}
			if (!unlocked[indexB])
			{
				sb.append("* Pink Scarf\n\n");
			}
			if (!unlocked[indexC])
			{
				sb.append("* Heart Shades\n\n");
			}

			valentinesMissingItems = sb.toString();
		}
		else
		{
			findPreference("pref_theme_valentines_day").setLayoutResource(R.layout.pref_theme_valentines_day_enabled);
		}

		// theme 7, Vintage Peach
		indexA = 32;// item id:32
		indexB = 42;// item id:42
		indexC = 41;// item id:41

		// Checks 32, 42 and 41 in that order, which sets the order of the lines.
		if (!unlocked[indexA] || !unlocked[indexB] || !unlocked[indexC])
		{
			findPreference("pref_theme_vinatge").setLayoutResource(R.layout.pref_theme_vintage_disabled);

			StringBuilder sb = new StringBuilder();
			if (!unlocked[indexA])
			{
				sb.append("* Peach Soda background\n\n");
			}
			if (!unlocked[indexB])
			{
				sb.append("* Cat Ears\n\n");
			}
			if (!unlocked[indexC])
			{
				sb.append("* Vintage Shades\n\n");
			}

			vintageMissingItems = sb.toString();
		}
		else
		{
			findPreference("pref_theme_vinatge").setLayoutResource(R.layout.pref_theme_vintage_enabled);
		}

	}

	private void showThemeMissingItemsDialog(String message)
	{

		// Builds a new dialog on each call, and getWindow() again refers to the activity's window.
		final Dialog dialog = new Dialog(Settings.this);
		dialog.setContentView(R.layout.layout_missing_items);
		dialog.setTitle("About Theme...");
		dialog.setCancelable(true);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(lp);

		TextView missingItemsText = dialog.findViewById(R.id.missing_items_text);
		// Shows the text built by updateThemeLayouts on the latest resume.
		missingItemsText.setText(message);

		Button exitButton = dialog.findViewById(R.id.missing_items_dialog_exit);
		exitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	protected boolean isValidFragment(String fragment)
	{
		// Rejects every fragment name, so no fragment can be loaded into this activity by name.
		return false;
	}

	/**
	 * Last accepted value of each guarded list, set when listeners are installed and updated on
	 * each accepted change; a rejected pick writes it back.
	 */
	private String selectedHat;
	private String selectedScarf;
	private String selectedEyes;
	private String selectedGlasses;
	private String selectedBackground;
	private String selectedProps;
	private String selectedSong;

	/**
	 * Uses id 3 when the package in mychuvirtualpet_package is installed and id 4 when it is not.
	 */
	private void showVirtualPetDialog()
	{
		// check package availability
		if (isPackageInstalled(getString(R.string.mychuvirtualpet_package), this.getBaseContext()))
			showDialog(3);
		else
			showDialog(4);
	}

	/**
	 * Uses id 1 when the package in minigame_package is installed and id 2 when it is not.
	 */
	private void showMiniGameDialog()
	{
		// check package availability
		if (isPackageInstalled(getString(R.string.minigame_package), this.getBaseContext()))
			showDialog(1);
		else
			showDialog(2);
	}
}

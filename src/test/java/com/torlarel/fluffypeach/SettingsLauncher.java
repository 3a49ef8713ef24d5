/*
 * Writes an unlock count and a level flag, taken from system properties, into the preference file
 * before the Settings activity is built, so the screen starts with them. It then draws the
 * laid-out decor view into a bitmap saved as a PNG, and walks the preference tree printing each
 * title with its value.
 */
package com.torlarel.fluffypeach;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens the Settings screen under Robolectric, which stands for Android here (see the README):
 * -Dunlocked=12 -DlevelFive=true stand for what the mini game and the virtual pet write. It writes
 * a picture of the screen, tall enough for every preference, and prints each preference's value.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2600dp")
public class SettingsLauncher {
	@Test
	public void open() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A missing property gives zero unlocked items and false; commit writes at once, so the
		// values are in the file before the activity opens.
		context.getSharedPreferences(context.getString(R.string.pref_file), Context.MODE_PRIVATE).edit()
				.putInt("mUnlockedItemCount", Integer.getInteger("unlocked", 0))
				.putBoolean("mLevelFiveReachedInMyChy2", Boolean.getBoolean("levelFive")).commit();
		// visible() attaches the window, so the decor view gets the 400x2600 dp size of the
		// qualifiers; a view of zero width would make createBitmap throw.
		Settings screen = Robolectric.buildActivity(Settings.class).setup().visible().get();

		View view = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		// Resolved against the test run's working directory and made absolute, so the printed path
		// can be opened as it is.
		File file = new File("target/settings.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the Settings screen: " + file);
		print(screen.getPreferenceScreen(), "");
	}

	/**
	 * Prints depth first: a group's title, then its children indented by two more spaces. A list
	 * shows the label of its selected entry, a check box shows its state, and any other preference
	 * shows only its title.
	 */
	private static void print(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			String value = preference instanceof ListPreference ? " = " + ((ListPreference) preference).getEntry()
					: preference instanceof CheckBoxPreference ? " = " + ((CheckBoxPreference) preference).isChecked() : "";
			System.out.println(indent + preference.getTitle() + value);
			if (preference instanceof PreferenceGroup) print((PreferenceGroup) preference, indent + "  ");
		}
	}
}

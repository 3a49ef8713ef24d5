package com.torlarel.fluffypeach;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher's entry: opens the Settings screen, or, once that screen is left with back, the
 * system's chooser for this live wallpaper.
 */
public class AppRedirection extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameState state = GameState.getInstance();
		Intent intent = new Intent(this, Settings.class);
		if (state.settingsExited) {
			state.settingsExited = false;
			intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaper.class));
		}
		startActivity(intent);
		finish();
	}
}

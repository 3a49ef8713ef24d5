package com.torlarel.fluffypeach;

import android.app.Activity;

/**
 * Stand-in for the ad service, which is not part of this build: it is made with the Settings
 * activity, follows its resume, pause, back and destroy, and shows no ads.
 */
public class AdManager {
	public AdManager(Activity activity) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBack() {
	}

	public void onDestroy() {
	}
}

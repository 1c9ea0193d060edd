/*
 * A preference screen whose setup AnalyticsHelper performs, with the same analytics tracking
 * between onStart and onStop as the other screens.
 */
package com.mivorio.dev125069.app214210;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public class SettingsActivity extends SherlockPreferenceActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.setupPreferences(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.startActivityTracking(this, getTitle().toString());
	}

	@Override
	protected void onStop() {
		AnalyticsHelper.stopActivityTracking(this);
		super.onStop();
	}
}

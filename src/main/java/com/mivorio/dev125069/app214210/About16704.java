/*
 * Shows the about screen, whose link opens the site_url resource. Analytics tracking runs from
 * onStart to onStop, like the app's other screens.
 */
package com.mivorio.dev125069.app214210;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

public class About16704 extends SherlockActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.about_link).setOnClickListener(new AboutLinkListener(this, getString(R.string.site_url)));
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

	/**
	 * Opens url through UrlLauncher. When no activity handles it, the ActivityNotFoundException
	 * UrlLauncher lets through becomes a short toast instead of a crash.
	 */
	final void openUrl(final String url) {
		try {
			UrlLauncher.openUrl(this, url);
		} catch (final ActivityNotFoundException e) {
			Toast.makeText(this, "Error loading URL", Toast.LENGTH_SHORT).show();
		}
	}
}

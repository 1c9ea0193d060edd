package com.mivorio.dev125069.app214210;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * The launcher: one row per feature, in the order of the activity_* arrays, and the ad panel
 * below the list.
 */
public class MivorioDashboardActivity extends SherlockListActivity {

	/** The screen of each dashboard row, by position. */
	static final Class<?>[] SCREENS = { Rss27054.class, About16704.class, SettingsActivity.class };

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		AnalyticsHelper.startSession(getApplication());
		setListAdapter(new DashboardListAdapter(this));
		getListView().getViewTreeObserver().addOnGlobalLayoutListener(new ListSizeListener(this));
		AdManager.pickAd().show(this, (ViewGroup) findViewById(R.id.ad_container), AnimationDirection.DOWN);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.startActivityTracking(this, getString(R.string.app_name));
		TapgageHelper.showTapgageInterstitial(this);
	}

	@Override
	protected void onStop() {
		AnalyticsHelper.stopActivityTracking(this);
		super.onStop();
	}

	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
		startActivity(new Intent(this, SCREENS[position]));
	}
}

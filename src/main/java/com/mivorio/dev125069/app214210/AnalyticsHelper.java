/*
 * Static front for app analytics that sends each call to two backends: the analytics library's
 * singleton tracker when analyticsEnabled is set, and AnalyticsManager when adsEnabled is set.
 * Session, activity, screen and event calls each check their own flag, so either backend can be
 * switched off alone. It also reads and writes the user's analytics choice under the
 * ENABLE_ANALYTICS preference. It wires the settings checkbox so that the library's opt-out
 * results and the user's toggles stay in step.
 */
package com.mivorio.dev125069.app214210;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.n;

public final class AnalyticsHelper {
	
	/**
	 * Both flags start true and no code in this class assigns them, so every call reaches both
	 * backends.
	 */
	private static boolean analyticsEnabled = true;
	private static boolean adsEnabled = true;
	
	static boolean isTrackingEnabled() {
		return analyticsEnabled || adsEnabled;
	}
	
	static void startSession(final Context context) {
		if (analyticsEnabled) {
			n.a().a(context);
		}
		if (adsEnabled) {
			AnalyticsManager.getInstance().init(context);
		}
	}
	
	static void stopActivityTracking(final Activity activity) {
		if (analyticsEnabled) {
			n.a().b(activity);
		}
		if (adsEnabled) {
			AnalyticsManager.getInstance().sendEmptyEvent();
		}
	}
	
	static void startActivityTracking(final Activity activity, final String title) {
		if (analyticsEnabled) {
			n.a().a(activity);
		}
		if (adsEnabled) {
			AnalyticsManager.getInstance().trackPage(title);
		}
	}
	
	static void trackScreen(final String screenName) {
		if (analyticsEnabled) {
			n.a().b().c(screenName);
		}
	}
	
	static void trackEvent(final String category, final String action) {
		// The library tracker gets a null label here, while AnalyticsManager replaces a null label
		// with the package name, so the two backends record different labels for the same event.
		sendEvent(category, action, null);
		if (adsEnabled) {
			AnalyticsManager.getInstance().trackEvent(category, action, null, null);
		}
	}
	
	static void sendEvent(final String category, final String action, final String label) {
		if (analyticsEnabled) {
			n.a().b().a(category, action, label, null);
		}
	}
	
	static boolean isAnalyticsEnabled(final Context context) {
		if (context != null) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				return prefs.getBoolean("ENABLE_ANALYTICS", true);
			}
		}
		// A null context or missing preferences reports analytics as off, whereas valid
		// preferences with no stored key report it as on.
		return false;
	}
	
	static void setAnalyticsEnabled(final Context context, final boolean enable) {
		if (context != null) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("ENABLE_ANALYTICS", enable);
				editor.commit();
			}
		}
	}
	
	static void setupPreferences(SherlockPreferenceActivity activity) {
		// The analytics settings are added only while some backend is active.
		// PreferenceSyncListener copies library opt-out results into the stored value and the
		// checkbox. AnalyticsPrefChangeListener sends the user's toggles to the library.
		if (isTrackingEnabled()) {
			activity.addPreferencesFromResource(R.xml.analytics_prefs);
			final CheckBoxPreference pref = (CheckBoxPreference)activity.findPreference("ENABLE_ANALYTICS");
			if (pref != null) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				if (prefs != null) {
					AnalyticsManager.getInstance().setOptOutCallback(new PreferenceSyncListener(prefs, pref));
				}
				pref.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener());
			}
		}
	}
	
	// AdMob events
	
	static void onAdMobClicked() {
		trackEvent("AdMob", "Clicked");
	}
	
	static void onAdMobReceived() {
		trackEvent("AdMob", "Received");		
	}
	
	static void onAdMobFailed() {
		trackEvent("AdMob", "Failed (Nothing Received)");		
	}
	
	// Tapgage events
	
	static void onTapgageShown() {
		trackEvent("Tapgage", "Shown");
	}
	
	static void trackPageView(final String pageView) {
		if (adsEnabled) {
			AnalyticsManager.getInstance().trackScreen(pageView);
		}
	}
	
}

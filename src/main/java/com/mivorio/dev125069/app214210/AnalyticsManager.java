/*
 * Process-wide wrapper around the analytics library's tracker; getInstance always returns the one
 * shared instance. init must run first, because until it creates the tracker the track and opt-out
 * calls do nothing. Opt-out results from the library reach an OptOutCallback through
 * CallbackAdapter.
 */
package com.mivorio.dev125069.app214210;

import android.content.Context;

import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.bn;
import com.google.analytics.tracking.android.s;
import com.google.analytics.tracking.android.v;

public final class AnalyticsManager {
	
	/**
	 * call with AnalyticsManager.getInstance().trackPage() etc.
	 */
	public static AnalyticsManager getInstance() {
		return AnalyticsHolder.instance;
	}
	
	private ap analytics;
	private bn defaultTracker;
	private static boolean enabled = true;
	private Context context;
	
	AnalyticsManager() {
	}
	
	/**
	 * initialize on load (Should be the Application object)
	 */
	public final void init(final Context application) {	
		// firstRun is read before context is set, and context is set only when a tracker is built.
		// The opt-out callback and exception handler are therefore installed once, on the first
		// call that creates a tracker; later calls only rebuild the tracker.
		boolean firstRun = (context == null);
		if (application != null && enabled) {
			context = application.getApplicationContext();
			// Get the tracker that matches the property ID.
			analytics = ap.a(application);
			defaultTracker = analytics.a("UA-XXXXXXXX-X");
			defaultTracker.a(true);
			defaultTracker.b("3.0.10");
		}
		if (firstRun && defaultTracker != null) {
			// Pass a callback to see if the user has opted out
			setOptOutCallback(new OptOutListener(this));
			
			v.a().a(300);
			Thread.setDefaultUncaughtExceptionHandler(new s(defaultTracker, v.a(), Thread.getDefaultUncaughtExceptionHandler(), context));
		}
	}
	
	public final void setOptOutCallback(final OptOutCallback callback) {
		if (analytics != null) {
			analytics.a(new CallbackAdapter(this, callback));
		}
	}
	
	public final void trackPage(final String title) {
		trackScreen(title);
	}
	
	public final void trackEvent(final String category, final String action, final String label, final Long value) {
		if ((defaultTracker != null) && enabled) {
			String useLabel = label;
			if (useLabel == null) {
				useLabel = "com.mivorio.dev125069.app214210";
			}
			defaultTracker.a(category, action, useLabel, value);
		}
	}
	
	public final void setOptOut(final boolean optOut) {
		if (analytics != null) {
			analytics.b(optOut);
		}
	}
	
	public final void sendEmptyEvent() {
		trackEvent("", "", "", 0L);
	}
	
	public final void trackScreen(final String screenName) {
		if ((defaultTracker != null) && enabled) {
			defaultTracker.c(screenName);
		}
	}
	
	/**
	 * The flag is stored as the enabled preference, not as an opt-out; OptOutListener inverts the
	 * library's result before calling this.
	 */
	public final void saveOptOut(final boolean optOut) {
		AnalyticsHelper.setAnalyticsEnabled(context, optOut);
	}
	
}

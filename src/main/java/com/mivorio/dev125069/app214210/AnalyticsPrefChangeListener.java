/*
 * Turns a toggle of the analytics checkbox into a library opt-out by inverting the checked value,
 * and always accepts the change.
 */
package com.mivorio.dev125069.app214210;

import android.preference.Preference;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener {
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean optOut = !(Boolean) newValue;
		AnalyticsManager.getInstance().setOptOut(optOut);
		
		return true;
	}
}

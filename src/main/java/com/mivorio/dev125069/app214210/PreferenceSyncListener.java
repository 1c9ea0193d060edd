/*
 * On an opt-out result from the analytics library, stores the inverse as the enabled preference
 * and sets the settings checkbox to match, so both show the same state.
 */
package com.mivorio.dev125069.app214210;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class PreferenceSyncListener implements OptOutCallback {
	
	final SharedPreferences prefs;
	final CheckBoxPreference pref;
	
	PreferenceSyncListener(final SharedPreferences prefs, final CheckBoxPreference pref) {
		this.prefs = prefs;
		this.pref = pref;
	}
	
	@Override
	public final void onResult(final boolean optedOut) {

		final SharedPreferences.Editor e = prefs.edit();
		final boolean enabled = !optedOut;
		e.putBoolean("ENABLE_ANALYTICS", enabled);
		e.commit();
		pref.setChecked(enabled);
	}
	
}

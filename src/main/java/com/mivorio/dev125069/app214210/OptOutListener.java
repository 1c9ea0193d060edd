package com.mivorio.dev125069.app214210;

/**
 * Installed by AnalyticsManager.init. It uses the singleton rather than its manager field.
 */
final class OptOutListener implements OptOutCallback {
	
	final AnalyticsManager manager;
	
	OptOutListener(final AnalyticsManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResult(final boolean opted) {
		// The stored preference is the enabled state, the opposite of opted out
		AnalyticsManager.getInstance().saveOptOut(!opted);
	}
	
}

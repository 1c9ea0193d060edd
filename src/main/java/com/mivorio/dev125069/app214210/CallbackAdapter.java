package com.mivorio.dev125069.app214210;

import com.google.analytics.tracking.android.as;

// Passes the library's opt-out result on to an OptOutCallback
final class CallbackAdapter implements as {
	
	final AnalyticsManager manager;
	final OptOutCallback callback;
	
	CallbackAdapter(final AnalyticsManager manager, final OptOutCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	/**
	 * callback must be non-null, since it is called directly with the result.
	 */
	@Override
	public final void a(boolean result) {
		this.callback.onResult(result);
	}
	
}

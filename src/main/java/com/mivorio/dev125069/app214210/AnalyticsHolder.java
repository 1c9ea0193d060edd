package com.mivorio.dev125069.app214210;

/**
 * The JVM runs class initialization once, so getInstance needs no lock.
 */
final class AnalyticsHolder {
	// Initialized the first time its field is accessed
	public static final AnalyticsManager instance = new AnalyticsManager();
}

/*
 * Hands out SimpleDateFormat instances set to UTC, cached by pattern in a softly held map that
 * belongs to each thread. Each thread reuses its own formatters instead of sharing one across
 * threads.
 */
package com.mivorio.dev125069.app214210;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {

	private static final SoftMapThreadLocal cache = new SoftMapThreadLocal();
	
	public static SimpleDateFormat getFormat(final String pattern, boolean localized) {
		Map<String, SimpleDateFormat> map = cache.get().get();
		
		// The soft map may be cleared under memory pressure; in that case it is rebuilt empty and
		// stored again for this thread.
		if (map == null) {
			map = new HashMap<String, SimpleDateFormat>();
			cache.set(new SoftReference<Map<String, SimpleDateFormat>>(map));
		}
		
		SimpleDateFormat dateFormat = map.get(pattern);
		if (dateFormat == null) {
			if (localized) {
				dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
			} else {
				dateFormat = new SimpleDateFormat(pattern, Locale.US);
			}
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			map.put(pattern, dateFormat);
		}
		
		return dateFormat;
	}
	
}

package com.mivorio.dev125069.app214210;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Feed dates in one sortable UTC text form, so that ordering by pubdate as text is by time.
 */
final class FeedDateUtils {

	static final String SORTABLE = "yyyy-MM-dd HH:mm:ss";

	/** RFC 822 (RSS) and RFC 3339 (Atom) forms, tried in turn. */
	private static final String[] FEED_FORMATS = {
		"EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"
	};

	static String currentDate() {
		return DateFormatCache.getFormat(SORTABLE, false).format(new Date());
	}

	/**
	 * A date that no format reads is kept as given.
	 */
	static String normalizeDate(final String date) {
		final String trimmed = date.trim();
		for (final String pattern : FEED_FORMATS) {
			final ParsePosition position = new ParsePosition(0);
			final Date parsed = DateFormatCache.getFormat(pattern, false).parse(trimmed, position);
			if (parsed != null && position.getIndex() == trimmed.length()) {
				return DateFormatCache.getFormat(SORTABLE, false).format(parsed);
			}
		}
		return date;
	}
}

package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

/**
 * Stores element text under the FeedEntry key held in value. Leading whitespace is stripped and
 * trailing whitespace is kept.
 */
final class TextHandler extends Rule {
    final String value;

    TextHandler(final RuleType tbeg, final String path,
	    final String[] tags, final String val) {
	super(tbeg, path, tags);
	value = val;
    }

    @Override
    public final void handleText(final String body, final Object data) {
	((FeedEntry) data).setValue(value, body.replaceAll("^\\s+", ""));
    }
}

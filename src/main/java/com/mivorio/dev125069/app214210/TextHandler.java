package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

/**
 * Stores element text under the FeedEntry key held in key. Leading whitespace is stripped and
 * trailing whitespace is kept.
 */
final class TextHandler extends Rule {
    final String key;

    TextHandler(final RuleType ruleType, final String path,
	    final String[] tags, final String key) {
	super(ruleType, path, tags);
	this.key = key;
    }

    @Override
    public final void handleText(final String body, final Object data) {
	((FeedEntry) data).setValue(key, body.replaceAll("^\\s+", ""));
    }
}

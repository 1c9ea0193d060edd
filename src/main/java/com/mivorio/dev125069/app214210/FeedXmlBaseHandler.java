/*
 * Passes the value of attribute index 0 of its matched element, when non-null, to the entry as
 * feed_xmlbase. FeedEntry keeps that value as the base for relative links in every item.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

final class FeedXmlBaseHandler extends Rule {
    final FeedRules owner;

    FeedXmlBaseHandler(final FeedRules owner, final RuleType ruleType, final String path,
    final String... tags) {
	super(ruleType, path, tags);
	this.owner = owner;
    }

    @Override
    public final void handleAttribute(final int attr, final String value,
	    final Object data) {
	final FeedEntry tmpentry = (FeedEntry) data;
	switch (attr) {
	case 0:
		if (value != null) {
			tmpentry.setValue("feed_xmlbase", value);
		}
	    break;
	}
    }
}

/*
 * Passes the value of attribute index 0, when non-null, to the entry as xmlbase. FeedEntry adds it
 * to the current item's base used for resolving relative links.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

final class XmlBaseHandler extends Rule {
    final FeedRules owner;

    XmlBaseHandler(final FeedRules owner, final RuleType ruleType, final String path,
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
			tmpentry.setValue("xmlbase", value);
		}
	    break;
	}
    }
}

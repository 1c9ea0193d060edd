/*
 * Stores the page link for an Atom link element. The handler keeps rel and type in fields between
 * calls, and decides on the link only when the href attribute (index 2) arrives.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

final class AtomLinkHandler extends Rule {
    final FeedRules owner;

    private String href = "";
    private String rel = "";
    private String type = "";

    AtomLinkHandler(final FeedRules owner, final RuleType ruleType, final String path,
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
	    rel = value;
	    break;
	case 1:
	    type = value;
	    break;
	case 2:
	    href = value;
	    // A null or text/html type, together with a null, self or alternate rel, makes href the
	    // entry's link. Any other pair leaves the link unchanged.
	    if ((type == null || type.equals("text/html"))
		    && (rel == null || rel.equals("self") || rel.equals("alternate"))) {
		tmpentry.setValue("link", value);
	    }
	    break;
	}
    }
}

/*
 * Stores every attribute value it receives as the entry's thumb, replacing any earlier one.
 * ItemRules registers it for the url of a thumbnail inside the media group when parseGroup is
 * true.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

final class GroupThumbnailFallbackHandler extends Rule {
    final ItemRules owner;

    GroupThumbnailFallbackHandler(final ItemRules owner, final RuleType ruleType, final String path,
                           final String... tags) {
        super(ruleType, path, tags);
        this.owner = owner;
    }

    @Override
    public final void handleAttribute(final int attr, final String value,
                        final Object data) {
        final FeedEntry tmpentry = (FeedEntry) data;
        tmpentry.setValue("thumb",value);
    }
}

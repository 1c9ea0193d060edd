/*
 * Stores every received attribute value as the entry's thumb, replacing any earlier one.
 * ItemRules.addGroupRules registers it for the url of a thumbnail element inside the item's media
 * group.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

final class GroupThumbnailHandler extends Rule {
    final ItemRules owner;

    GroupThumbnailHandler(final ItemRules owner, final RuleType ruleType, final String path,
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

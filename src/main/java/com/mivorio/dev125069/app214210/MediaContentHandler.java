/*
 * Stores every received attribute value as the entry's media_link. FeedEntry resolves it against
 * the item base and strips NULs. RssItemRules registers it when built with media content.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

final class MediaContentHandler extends Rule {
    final RssItemRules owner;

    MediaContentHandler(final RssItemRules owner, final RuleType ruleType, final String path,
                        final String... tags) {
        super(ruleType, path, tags);
        this.owner = owner;
    }

    @Override
    public final void handleAttribute(final int attr, final String value,
                        final Object data) {
        final FeedEntry tmpentry = (FeedEntry) data;
        tmpentry.setValue("media_link", value);
    }
}

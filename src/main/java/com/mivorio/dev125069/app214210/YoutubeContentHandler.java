/*
 * Keeps the url (index 0) in a field, then on the format (index 1) sets media_link from it only
 * when format is "5". The url must arrive before the format.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

final class YoutubeContentHandler extends Rule {
    final ItemRules owner;

    private String content = "";
    private String format = "";

    YoutubeContentHandler(final ItemRules owner, final RuleType ruleType, final String path,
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
                content = value;
                break;
            case 1:
                format = value;
                // Any other or null format leaves media_link unchanged.
                if (format != null && format.equals("5")) {
                    tmpentry.setValue("media_link", content);
                }
                break;
        }
    }
}

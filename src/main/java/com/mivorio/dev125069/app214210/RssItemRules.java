/*
 * Maps an RSS 2.0 layout, in which every field is a child of /rss/channel/item. When requested, it
 * also adds a rule that takes the media content url as the entry's media link.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RssItemRules extends ItemRules {
    private boolean withMediaContent = false;

    public RssItemRules(boolean withMediaContent) {
        this.withMediaContent = withMediaContent;
    }

    @Override
    public Map<String, String> getPaths() {
        // A new map is built on each call.
        Map<String, String> paths = new HashMap<String, String>();
        paths.put("title", "/rss/channel/item/title");
        paths.put("link", "/rss/channel/item/link");
        paths.put("description", "/rss/channel/item/description");
        paths.put("pubdate", "/rss/channel/item/pubDate");
        // The encoded element is matched in the RSS content module namespace.
        paths.put("encoded","/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        paths.put("ITEM","/rss/channel/item");
        return paths;
    }

    @Override
    public void addRules(ArrayList<Rule> rules) {
        if (withMediaContent) {
            rules.add(new MediaContentHandler(this, RuleType.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url"));
        }
    }

    @Override
    public String getItemPath() {
        return "/rss/channel/item";
    }
}

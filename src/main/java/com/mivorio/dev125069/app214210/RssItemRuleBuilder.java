/*
 * Builds the parser rule list for one feed item format. It adds a text rule for each field key
 * that the ItemRules map provides and an ItemSaver on the item element. It then adds
 * format-specific rules, followed by either media group rules or thumbnail rules.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

import java.util.ArrayList;
import java.util.Map;

public final class RssItemRuleBuilder {
    public void addRules(ArrayList<Rule> mRules, ItemRules itemRules, boolean thumbnailRules, boolean youtubeRules) {
        Map<String, String> paths = itemRules.getPaths();
        String rulePath;
        // Keys absent from the map add no rule. RssItemRules, for instance, has no content or
        // updated path.
        rulePath = paths.get("title");
        if (rulePath != null) {
            addTextRule(mRules, "title", rulePath);
        }
        rulePath = paths.get("link");
        if (rulePath != null) {
            addTextRule(mRules, "link", rulePath);
        }
        rulePath = paths.get("description");
        if (rulePath != null) {
            addTextRule(mRules, "description", rulePath);
        }
        rulePath = paths.get("content");
        if (rulePath != null) {
            addTextRule(mRules, "content", rulePath);
        }
        rulePath = paths.get("pubdate");
        if (rulePath != null) {
            addTextRule(mRules, "pubdate", rulePath);
        }
        rulePath = paths.get("updated");
        if (rulePath != null) {
            addTextRule(mRules, "updated", rulePath);
        }
        rulePath = paths.get("encoded");
        if (rulePath != null) {
            addTextRule(mRules, "encoded", rulePath);
        }
        rulePath = paths.get("ITEM");
        if (rulePath != null) {
            // TAG type, so ItemSaver sees both the start tag (reset) and the end tag (save).
            mRules.add(new ItemSaver(this, RuleType.TAG, rulePath));
        }
        itemRules.addRules(mRules);
        // Group rules take precedence. Thumbnail rules are reached only when youtubeRules is
        // false, so the group fallback is always included there.
        if (youtubeRules) {
            itemRules.addGroupRules(mRules);
        } else if (thumbnailRules) {
            itemRules.addThumbnailRules(mRules, !youtubeRules);
        }
    }

    public static void addTextRule(ArrayList<Rule> rules, String name, String path) {
        // Uses no tags and stores the element's text under name.
        rules.add(new TextHandler(RuleType.CHARACTER, path, new String[0], name));
    }
}

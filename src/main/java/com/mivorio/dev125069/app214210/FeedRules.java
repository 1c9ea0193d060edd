/*
 * Builds the SAX rule list that RssService hands to RulesParser. It holds xml:base handlers at
 * feed and item level, the Atom link handler, and the element rules for RSS items and then Atom
 * entries.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

import java.util.ArrayList;

/**
 * One rule list for RSS 2.0 and Atom feeds alike; their paths never meet.
 */
final class FeedRules {
    static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

    final ArrayList<Rule> rules = new ArrayList<Rule>();

    FeedRules() {
        // Base attributes are matched at the feed root by FeedXmlBaseHandler and on each item or
        // entry by XmlBaseHandler.
        rules.add(new FeedXmlBaseHandler(this, RuleType.ATTRIBUTE, "/rss/channel", XML_BASE));
        rules.add(new FeedXmlBaseHandler(this, RuleType.ATTRIBUTE, "/" + AtomItemRules.ATOM + "feed", XML_BASE));
        rules.add(new XmlBaseHandler(this, RuleType.ATTRIBUTE, "/rss/channel/item", XML_BASE));
        rules.add(new XmlBaseHandler(this, RuleType.ATTRIBUTE, AtomItemRules.ENTRY, XML_BASE));
        rules.add(new AtomLinkHandler(this, RuleType.ATTRIBUTE, AtomItemRules.ENTRY + "/" + AtomItemRules.ATOM + "link",
                "rel", "type", "href"));
        final RssItemRuleBuilder builder = new RssItemRuleBuilder();
        // RSS items use RssItemRules(true) and Atom entries use AtomItemRules, each added with its
        // own pair of flags.
        builder.addRules(rules, new RssItemRules(true), true, false);
        builder.addRules(rules, new AtomItemRules(), false, true);
    }
}

/*
 * Describes where a feed's item fields sit in the XML. Subclasses supply the item path and a
 * key-to-path map. RssItemRuleBuilder reads the map and calls addRules, addThumbnailRules or
 * addGroupRules to append handlers under the item path.
 */
package com.mivorio.dev125069.app214210;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

import java.util.ArrayList;
import java.util.Map;

abstract class ItemRules {
    public abstract String getItemPath();
    public abstract Map<String,String> getPaths();
    /**
     * Adds nothing by default; subclasses append format-specific rules.
     */
    public void addRules(ArrayList<Rule> rules) {}

    public void addThumbnailRules(ArrayList<Rule> mRules, boolean parseGroup) {
        mRules.add(new ItemThumbnailHandler(this,RuleType.ATTRIBUTE, getItemPath()+"/[http://search.yahoo.com/mrss/]thumbnail","url"));
        if(parseGroup) {
            // Registered after the direct thumbnail rule, so a grouped thumbnail can replace the
            // direct one when both are present.
            mRules.add(new GroupThumbnailFallbackHandler(this,RuleType.ATTRIBUTE,getGroupPath()+"/[http://search.yahoo.com/mrss/]thumbnail","url"));
        }
    }

    public String getGroupPath() {
        return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
    }

    public void addGroupRules(ArrayList<Rule> mRules) {
        mRules.add(new GroupThumbnailHandler(this,RuleType.ATTRIBUTE,getGroupPath()+"/[http://search.yahoo.com/mrss/]thumbnail","url"));
        // Tags are given as url then format, matching attribute indexes 0 and 1 in
        // YoutubeContentHandler.
        mRules.add(new YoutubeContentHandler(this,RuleType.ATTRIBUTE,getGroupPath()+"/[http://search.yahoo.com/mrss/]content","url","[http://gdata.youtube.com/schemas/2007]format"));
        RssItemRuleBuilder.addTextRule(mRules,"updated",getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        RssItemRuleBuilder.addTextRule(mRules,"description",getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }
}

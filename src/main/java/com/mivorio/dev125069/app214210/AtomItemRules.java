package com.mivorio.dev125069.app214210;

import java.util.HashMap;
import java.util.Map;

/**
 * Element paths for Atom entries, the counterpart of RssItemRules. Links come from
 * AtomLinkHandler, so there is no link key; Atom has the content and updated keys that RSS lacks.
 */
final class AtomItemRules extends ItemRules {
    static final String ATOM = "[http://www.w3.org/2005/Atom]";
    static final String ENTRY = "/" + ATOM + "feed/" + ATOM + "entry";

    @Override
    public Map<String, String> getPaths() {
        Map<String, String> paths = new HashMap<String, String>();
        paths.put("title", ENTRY + "/" + ATOM + "title");
        paths.put("description", ENTRY + "/" + ATOM + "summary");
        paths.put("content", ENTRY + "/" + ATOM + "content");
        paths.put("pubdate", ENTRY + "/" + ATOM + "published");
        paths.put("updated", ENTRY + "/" + ATOM + "updated");
        paths.put("ITEM", ENTRY);
        return paths;
    }

    @Override
    public String getItemPath() {
        return ENTRY;
    }
}

/*
 * Holds one feed item while it is being parsed. Rule handlers pass each parsed value to setValue
 * by key, and the item handler calls reset at each item start. It then reads the fields directly
 * when it builds the database row. The feed-level base path outlives reset, while the item-level
 * base is cleared with the other fields.
 */
package com.mivorio.dev125069.app214210;

import android.content.ContentResolver;

public final class FeedEntry {
    ContentResolver resolver;
    long channelId;
    boolean shouldSave;
    // entry data
    private String xmlBase;
    private String feedXmlBase;
    String title;
    String description;
    String content;
    String encoded; // fallback for an empty description or content
    String link;
    String mediaLink;
    String pubdate;
    String thumb;
    String updated;
    String defaultPubdate;

    FeedEntry(final ContentResolver resolver, final long channelId) {
	this.resolver = resolver;
	this.channelId = channelId;
        // Computed once per instance, so ItemSaver can tell that no date arrived when pubdate
        // still equals this value.
        defaultPubdate = FeedDateUtils.currentDate();
	reset();
	// Set only here and by the feed_xmlbase key, never by reset, so the feed's base applies to
	// every item.
	feedXmlBase = "";
    }

    public final void reset() {
	title = "";
	link = "";
	mediaLink = "";
	description = "";
	content = "";
	pubdate = defaultPubdate;
	updated = "";
	thumb = "";
    encoded = "";
	xmlBase = "";
	shouldSave = true;
    }

    /**
     * Dispatches on key, and unknown keys are ignored. Keys are compared by reference, so callers
     * pass the same string constants.
     */
    public final void setValue(final String key, final String value) {
	if (key == "title") {
	    title = value;
	} else if (key == "link") {
	    String val = value;
	    if(val.startsWith("/")) val = val.substring(1);
	    if(val != null) {
		if (!xmlBase.equals("") && val.indexOf("://") == -1) {
		    link = xmlBase + "/" + val;
		} else {
		    link = val;
		}
	    }
	    // Strips NUL characters from the stored link.
	    link = link.replaceAll("\0", "");
	} else if (key == "media_link") {
        String val = value;
        if(val.startsWith("/")) val = val.substring(1);
        if(val != null) {
            if (!xmlBase.equals("") && val.indexOf("://") == -1) {
                mediaLink = xmlBase + "/" + val;
            } else {
                mediaLink = val;
            }
        }
        mediaLink = mediaLink.replaceAll("\0", "");
	} else if (key == "description") {
	    // Repeated values for one item are joined with a single space, so "a" then "b" gives "a
	    // b".
	    if (!description.equals("")) {
		description = description + " ";
	    }
	    description = description + value;
	} else if (key == "content") {
        if (!content.equals("")) {
            content = content + " ";
        }
        content = content + value;
	} else if (key == "pubdate") {
        pubdate = FeedDateUtils.normalizeDate(value);
	} else if (key == "updated") {
        updated = FeedDateUtils.normalizeDate(value);
	} else if (key == "thumb") {
	    thumb = value;
    } else if(key == "encoded") {
        encoded = value;
    } else if (key == "xmlbase") {
	    String val = value;
            if(val.startsWith("/")) val = val.substring(1);
	    if(val.endsWith("/")) val = val.substring(0, val.length() - 1);
	    if (xmlBase.equals("")) {
		if (!feedXmlBase.equals("")) {
		    xmlBase = feedXmlBase + "/" + val;
		} else {
		    xmlBase = val;
		}
	    } else {
		xmlBase = xmlBase + "/" + val;
	    }
	} else if (key == "feed_xmlbase") {
	    String val = value;
	    // drop a trailing file name; a bare scheme and host has none
	    if (val.lastIndexOf("/") != -1 && !val.startsWith("//", val.lastIndexOf("/") - 1)
		    && val.indexOf(".", val.lastIndexOf("/")) != -1) {
		val = val.substring(0, val.lastIndexOf("/"));
	    }
	    if (val.endsWith("/")) val = val.substring(0, val.length() - 1);
	    feedXmlBase = val;
	}
    }
}

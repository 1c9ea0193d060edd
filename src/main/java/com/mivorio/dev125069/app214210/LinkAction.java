/*
 * Options for opening an item: feed content, in-app link, or browser.
 */
package com.mivorio.dev125069.app214210;

enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}

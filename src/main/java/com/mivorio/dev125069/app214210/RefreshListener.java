package com.mivorio.dev125069.app214210;

/**
 * Asked to refresh the feed.
 */
interface RefreshListener {
	void onRefresh();
}

/*
 * Adapts RefreshListener: each onRefresh calls owner.refresh(true).
 */
package com.mivorio.dev125069.app214210;

final class RefreshCallback implements RefreshListener {
    final Rss27054 owner;

    RefreshCallback(final Rss27054 owner) {
	this.owner = owner;
    }

    @Override
    public void onRefresh() {
	owner.refresh(true);
    }
}

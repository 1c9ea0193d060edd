/*
 * Passes the long-pressed row position to the owner. Returning true reports the long click as
 * consumed.
 */
package com.mivorio.dev125069.app214210;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements
AdapterView.OnItemLongClickListener {
    final Rss27054 owner;
    ItemLongClickListener(final Rss27054 owner) {
	this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
	    int position, long id) {
	owner.onListItemLongClick(position);
	return true;
    }
}

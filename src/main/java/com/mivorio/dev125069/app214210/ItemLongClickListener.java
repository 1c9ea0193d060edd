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
    public final boolean onItemLongClick(AdapterView<?> arg0, View arg1,
	    int arg2, long arg3) {
	// Only the list position is passed on. Returning true consumes the long press.
	owner.onListItemLongClick(arg2);
	return true;
    }
}

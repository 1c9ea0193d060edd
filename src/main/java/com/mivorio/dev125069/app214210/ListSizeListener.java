package com.mivorio.dev125069.app214210;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * After layout, decides whether the dashboard list draws as one panel, then removes itself so the
 * work runs once.
 */
final class ListSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final MivorioDashboardActivity activity;
	
	ListSizeListener(final MivorioDashboardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGlobalLayout() {
		final ListView listView = activity.getListView();
		if (listView != null) {
			final ListAdapter listAdapter = listView.getAdapter();
			
			if (listAdapter != null) {
				// Each row is built fresh and measured with no size limit, giving its natural
				// height. For example, three 80px rows give 240.
				int totalHeight = 0;
				View item;
				final int numItems = listAdapter.getCount();
				
				// Get total height of all items.
				for (int itemPos = 0; itemPos < numItems; itemPos++) {
					item = listAdapter.getView(itemPos, null, listView);
					item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					totalHeight += item.getMeasuredHeight();
				}
				
				// If the list is taller than all of its items, show them as a single panel
				if (listView.getMeasuredHeight() > totalHeight) {
					listView.setBackgroundResource(R.drawable.panel_list_single); // Single item drawable
					final int p = activity.getResources().getDimensionPixelOffset(R.dimen.dashboard_list_panel_padding_top_bottom);
					final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
					mlp.setMargins(mlp.leftMargin, p, mlp.rightMargin, p);
					((DashboardListAdapter) listAdapter).setSinglePanel(true);
					((DashboardListAdapter) listAdapter).notifyDataSetChanged();
				} else {
					((DashboardListAdapter) listAdapter).setSinglePanel(false);
					((DashboardListAdapter) listAdapter).notifyDataSetChanged();
				}
				
				// Make sure to remove the observer to prevent unnecessary numbers of calls to this method
				final ViewTreeObserver observer = listView.getViewTreeObserver();
				// Removal happens only when an adapter is set. Without one, the listener stays and
				// runs on every layout.
				observer.removeGlobalOnLayoutListener(this);
			}
		}
	}
	
}

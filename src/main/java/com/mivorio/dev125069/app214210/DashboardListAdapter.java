package com.mivorio.dev125069.app214210;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dashboard rows with their panel background: in single-panel mode the list draws the panel
 * behind all rows, otherwise each row draws its own.
 */
final class DashboardListAdapter extends DashboardAdapter {

	private boolean singlePanel = false;

	DashboardListAdapter(final Context context) {
		super(context);
	}

	void setSinglePanel(final boolean singlePanel) {
		this.singlePanel = singlePanel;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View row = super.getView(position, convertView, parent);
		row.setBackgroundResource(singlePanel ? 0 : R.drawable.panel_list_single);
		return row;
	}
}

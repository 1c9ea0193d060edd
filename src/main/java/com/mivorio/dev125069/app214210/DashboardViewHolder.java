/*
 * Row view references kept in a row's tag so that rebinding skips findViewById.
 */
package com.mivorio.dev125069.app214210;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {
	TextView titleView = null, subtitleView = null;
	ImageView thumbnailView = null;
	int position = 0;
}

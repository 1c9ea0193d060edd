package com.mivorio.dev125069.app214210;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows come from the activity_titles, activity_subtitles and activity_icons arrays by position.
 * getCount uses titles alone, so the other arrays must be at least as long.
 */
public class DashboardAdapter extends BaseAdapter {

	private static final ConcurrentHashMap cache = new ConcurrentHashMap(15);
	/** Inflater for each of the views to load XML **/
	protected final LayoutInflater inflater;

	/** Layout ID used to inflate views **/
	protected int rowLayoutId;

	/** Layout fields IDs: these avoid repeatedly looking up the IDs by name **/
	protected int titleId, thumbnailId, subtitleId;

	private ImageLoader imageLoader = null;
	
	private Bitmap placeholder = null;
	private String[] subtitles = null;
	private TypedArray icons = null;
	private String[] titles = null;
	private int secondaryColor;
	private Context context = null;
	
	/**
	 * secondaryColor uses the constant below when Resources is null or secondary_color is not
	 * found.
	 */
	public DashboardAdapter(final Context context) {
		this.context = context;
		
		this.inflater = LayoutInflater.from(context);
		
		// Initialize the fields IDs and layout ID for default rows
		rowLayoutId = R.layout.mivorio_dashboard_list_row;
		thumbnailId = R.id.dashboard_thumbnail;
		titleId = R.id.dashboard_title;
		subtitleId = R.id.dashboard_subtitle;
		
		final Resources res = context.getResources();
		if (res != null) {
			icons = res.obtainTypedArray(R.array.activity_icons);
			titles = res.getStringArray(R.array.activity_titles);
			subtitles = res.getStringArray(R.array.activity_subtitles);
			
			imageLoader = ImageLoader.create(context);
			
			try {
				secondaryColor = res.getColor(R.color.secondary_color);
				// Returning here skips the fallback assignment below.
				return;
			} catch (Resources.NotFoundException e) {
				// Fall back to the default color below
			}
		}
		
		// Reached only when Resources is null or the color lookup threw.
		secondaryColor = 0xFF0084C1;
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}
	
	@Override
	public Object getItem(final int position) {
		return null;
	}
	
	@Override
	public long getItemId(final int position) {
		// Returns the position of the item to fetch it more easily
		return position;
	}
	
	/**
	 * The holder is attached once on inflation and reused whenever the row is recycled.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// This fetches the appropriate row, either a cached one, or makes a new one
		if (convertView == null) {
			convertView = inflater.inflate(rowLayoutId, parent, false);
			if (convertView != null) {
				final DashboardViewHolder holder = new DashboardViewHolder();
				holder.titleView = ((TextView) convertView.findViewById(titleId));
				holder.subtitleView = ((TextView) convertView.findViewById(subtitleId));
				holder.thumbnailView = ((ImageView) convertView.findViewById(thumbnailId));
				convertView.setTag(holder);
			}
		}
		
		if (convertView != null) {
			// This is a holder so we can cache it later
			final DashboardViewHolder holder = (DashboardViewHolder) convertView.getTag();
			
			if (holder != null) {
				
				// Set the image
				if (holder.thumbnailView != null) {
					// The icon is set straight from the TypedArray first, and the loader may
					// replace it later.
					holder.thumbnailView.setImageDrawable(icons.getDrawable(position));				
					final ImageCallback imageCallback = new ImageLoadCallback(holder.thumbnailView, position);
					// The tag is set before getDrawable so a later callback can match it. A
					// recycled row gets its new position here, so callbacks for its old position
					// stop matching.
					holder.thumbnailView.setTag(position);
					
					final Drawable image = imageLoader.getDrawable(position, imageCallback);
					// On a cache hit, the tag is cleared, so a pending callback from this view's
					// earlier position is ignored.
					if (image != null) {
						holder.thumbnailView.setImageDrawable(image);
						holder.thumbnailView.setTag(null);
					}
				}
				
				// Process the subtitle
				if (holder.subtitleView != null) {
					String subtitle = subtitles[position];
					holder.subtitleView.setText(subtitle);
					// if there is no subtitle, we want to remove it completely instead of drawing a blank TextView
					if (subtitle.equals("")) {
						holder.subtitleView.setVisibility(View.GONE);
					} else {
						// A recycled row may have been hidden for an earlier position, so
						// visibility is set every time.
						holder.subtitleView.setVisibility(View.VISIBLE);
					}
				}
				
				// Get the title of the activity if it exists
				if (holder.titleView != null) {
					holder.titleView.setText(titles[position]);
				}
			}
		}
		return convertView;
	}
	
	/**
	 * IDs are positions, which stay fixed because the arrays come from resources.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}
	
}

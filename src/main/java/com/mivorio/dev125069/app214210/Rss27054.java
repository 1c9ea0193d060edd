/*
 * Lists the stored entries of one feed, chosen by the feed_url extra or resource, newest first.
 * Ordering by pubdate text keeps time order because dates are stored in the sortable form. A view
 * binder formats dates and decodes thumbnails. A tap opens the entry in the browser or in
 * RssEntryActivity, depending on the link_action resource. refresh starts RssService for the feed
 * address.
 */
package com.mivorio.dev125069.app214210;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.ParsePosition;
import java.util.Date;

/**
 * The feed reader: the stored entries of one feed, newest first. The list follows the provider.
 */
public class Rss27054 extends SherlockListActivity implements SimpleCursorAdapter.ViewBinder {
	/** Optional feed address in place of the feed_url resource. */
	static final String EXTRA_FEED_URL = "feed_url";

	private final RefreshListener refreshListener = new RefreshCallback(this);
	private String feedUrl;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		feedUrl = getIntent().getStringExtra(EXTRA_FEED_URL);
		if (feedUrl == null) {
			feedUrl = getString(R.string.feed_url);
		}
		// The subquery maps the address to its channel rows, so nothing shows until RssService has
		// created the channel. CursorAdapter needs _id in the projection, and link() needs link.
		final Cursor cursor = getContentResolver().query(FeedProvider.ENTRY_URI,
				new String[] { "_id", "title", "summary", "pubdate", "_data", "link" },
				"channel_id IN (SELECT _id FROM rssfeed_channel WHERE link=?)", new String[] { feedUrl }, "pubdate DESC");
		// FLAG_AUTO_REQUERY makes the cursor follow provider notices, so items stored by
		// RssService appear on screen without reopening.
		final SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.rss_row, cursor,
				new String[] { "title", "summary", "pubdate", "_data" },
				new int[] { R.id.rss_title, R.id.rss_summary, R.id.rss_date, R.id.rss_thumb }, CursorAdapter.FLAG_AUTO_REQUERY);
		adapter.setViewBinder(this);
		setListAdapter(adapter);
		getListView().setOnItemLongClickListener(new ItemLongClickListener(this));
		// With an empty feed this starts a fetch; once entries exist, opening the screen alone
		// does not refetch.
		refresh(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.startActivityTracking(this, getTitle().toString());
	}

	@Override
	protected void onStop() {
		AnalyticsHelper.stopActivityTracking(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		((CursorAdapter) getListAdapter()).getCursor().close();
		super.onDestroy();
	}

	/**
	 * Starts RssService for the feed; unless forced, only while the feed has no entries yet.
	 */
	void refresh(final boolean force) {
		if (force || getListAdapter().isEmpty()) {
			startService(new Intent(this, RssService.class).setData(Uri.parse(feedUrl)));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.add(R.string.refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		refreshListener.onRefresh();
		return true;
	}

	/** Dates in the localized form, thumbnails from the entry's cached file. */
	@Override
	public boolean setViewValue(final View view, final Cursor cursor, final int column) {
		// Returning true tells SimpleCursorAdapter the view is bound; false leaves title and
		// summary to its default text binding. The thumbnail column is _data, the cached file
		// path.
		if (view.getId() == R.id.rss_thumb) {
			((ImageView) view).setImageBitmap(BitmapFactory.decodeFile(cursor.getString(column)));
			return true;
		}
		if (view.getId() == R.id.rss_date) {
			final String text = cursor.getString(column);
			// Text in the sortable form is redisplayed as day, month name, year and time. Text
			// that does not parse, such as a feed date normalizeDate kept as given, is shown as
			// stored.
			final Date date = DateFormatCache.getFormat(FeedDateUtils.SORTABLE, false).parse(text, new ParsePosition(0));
			((TextView) view).setText(date == null ? text : DateFormatCache.getFormat("d MMM yyyy HH:mm", true).format(date));
			return true;
		}
		return false;
	}

	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
		// link_action names a LinkAction constant, and valueOf throws if it names none. Only
		// OPEN_LINK_IN_BROWSER skips the entry screen; other actions go to RssEntryActivity by
		// name along with the row id.
		final LinkAction action = LinkAction.valueOf(getString(R.string.link_action));
		if (action == LinkAction.OPEN_LINK_IN_BROWSER) {
			UrlLauncher.openUrl(this, link(position));
		} else {
			startActivity(new Intent(this, RssEntryActivity.class).putExtra(RssEntryActivity.EXTRA_ID, id)
					.putExtra(RssEntryActivity.EXTRA_ACTION, action.name()));
		}
	}

	/** A long press opens the entry's link in the browser. */
	void onListItemLongClick(final int position) {
		UrlLauncher.openUrl(this, link(position));
	}

	private String link(final int position) {
		// getItem returns the adapter's cursor moved to that position, so the link is read from
		// that row.
		final Cursor cursor = (Cursor) getListAdapter().getItem(position);
		return cursor.getString(cursor.getColumnIndex("link"));
	}
}

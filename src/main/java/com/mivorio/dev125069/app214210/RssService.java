/*
 * Runs each refresh on the IntentService worker thread. It finds or creates the channel row for
 * the URL, then streams the feed through FeedRules with a FeedEntry bound to that channel id.
 * Last, it stamps the channel's last_update with the sortable current date. Any exception, whether
 * from the network, the parser or the provider, ends in the feed_error toast.
 */
package com.mivorio.dev125069.app214210;

import android.app.IntentService;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.saxrules.parser.core.RulesParser;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the feed at the intent's data URI and stores its items under that address's channel.
 */
public class RssService extends IntentService {

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final String url = intent.getDataString();
		try {
			final InputStream in = new URL(url).openStream();
			try {
				final long channelId = channelId(url);
				RulesParser.parse(in, new FeedRules().rules, new FeedEntry(getContentResolver(), channelId));
				final ContentValues values = new ContentValues();
				values.put("last_update", FeedDateUtils.currentDate());
				getContentResolver().update(ContentUris.withAppendedId(FeedProvider.CHANNEL_URI, channelId), values, null, null);
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			// The toast is posted to the main looper because onHandleIntent runs off the UI
			// thread.
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.feed_error)));
		}
	}

	/** The channel row of the feed's address, created on its first refresh. */
	private long channelId(final String url) {
		final Cursor cursor = getContentResolver().query(FeedProvider.CHANNEL_URI, new String[] { "_id" }, "link=?", new String[] { url }, null);
		try {
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			cursor.close();
		}
		final ContentValues values = new ContentValues();
		values.put("link", url);
		// parseId takes the new channel id from the URI the provider's insert returns.
		return ContentUris.parseId(getContentResolver().insert(FeedProvider.CHANNEL_URI, values));
	}
}

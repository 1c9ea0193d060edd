/*
 * Loads one entry by its id extra and shows it in a full-screen WebView. It either loads the link
 * or renders the stored HTML with the link as base URL, so relative links and images resolve
 * against the entry's page. The title serves as the window title and the analytics name. The share
 * item sends the title as subject and the link as text.
 */
package com.mivorio.dev125069.app214210;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * One feed entry in a WebView: its content (its description where it has none), or its link,
 * by the LinkAction it was opened with. Sharing is enabled while the entry has a link.
 */
public class RssEntryActivity extends SherlockActivity implements ShareVisibilityListener {
	static final String EXTRA_ID = "entry_id";
	static final String EXTRA_ACTION = "link_action";

	private String title;
	private String link;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final WebView webView = new WebView(this);
		setContentView(webView);
		// Columns are read by position, so the projection order title, link, content, description
		// must match indexes 0 to 3.
		final Cursor cursor = getContentResolver().query(ContentUris.withAppendedId(FeedProvider.ENTRY_URI,
				getIntent().getLongExtra(EXTRA_ID, -1)), new String[] { "title", "link", "content", "description" }, null, null, null);
		cursor.moveToFirst();
		title = cursor.getString(0);
		link = cursor.getString(1);
		final String content = cursor.getString(2).equals("") ? cursor.getString(3) : cursor.getString(2);
		cursor.close();
		setTitle(title);
		if (LinkAction.valueOf(getIntent().getStringExtra(EXTRA_ACTION)) == LinkAction.OPEN_LINK_IN_APP) {
			webView.loadUrl(link);
		} else {
			webView.loadDataWithBaseURL(link, content, "text/html", "utf-8", null);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.startActivityTracking(this, title);
	}

	@Override
	protected void onStop() {
		AnalyticsHelper.stopActivityTracking(this);
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final ShareActionProvider provider = new ShareActionProvider(this, "share_history.xml", new Intent(Intent.ACTION_SEND)
				.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, link));
		// The provider keeps this activity as its visibility listener, whose isEnabled reports
		// whether the entry has a non-empty link.
		provider.visibilityListener = this;
		menu.add(R.string.share).setActionProvider(provider).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean isEnabled() {
		return !link.equals("");
	}
}

/*
 * Serves the two feed tables through content URIs. The first path segment picks the table, and a
 * second segment adds an _id filter to the caller's selection. Each write notifies observers of
 * its URI, and each query cursor registers for those notices, so lists built on a cursor refresh
 * after RssService stores items. Entry inserts skip links the channel already holds, then record
 * the row's cache-file path in _data, which openFile reads back.
 */
package com.mivorio.dev125069.app214210;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Channels and entries of RssDatabaseHelper. A table URI with an id appended selects that row.
 * Each entry row's _data names its cached file, the file named after its id in the cache folder
 * that RssDatabaseHelper clears.
 */
public final class FeedProvider extends ContentProvider {
	static final String AUTHORITY = "com.mivorio.dev125069.app214210.feeds";
	static final Uri ENTRY_URI = Uri.parse("content://" + AUTHORITY + "/entry");
	static final Uri CHANNEL_URI = Uri.parse("content://" + AUTHORITY + "/channel");

	private RssDatabaseHelper helper;

	@Override
	public boolean onCreate() {
		helper = new RssDatabaseHelper(getContext());
		return true;
	}

	/**
	 * Any first segment other than "channel" falls to the entry table, an unknown one included.
	 */
	private static String table(final Uri uri) {
		return uri.getPathSegments().get(0).equals("channel") ? "rssfeed_channel" : "rssfeed_entry";
	}

	private static String where(final Uri uri, final String selection) {
		return uri.getPathSegments().size() > 1 ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
	}

	private static String[] whereArgs(final Uri uri, final String[] selectionArgs) {
		return uri.getPathSegments().size() > 1
				? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() }) : selectionArgs;
	}

	private void notifyChange(final Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		final Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
				whereArgs(uri, selectionArgs), null, null, sortOrder);
		// Ties the cursor to this URI so a later notifyChange from a write makes it requery.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * An entry whose link its channel already holds is not stored again, and gives null.
	 */
	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		final SQLiteDatabase db = helper.getWritableDatabase();
		final boolean entry = table(uri).equals("rssfeed_entry");
		// The duplicate check compares channel_id and link before anything is written, and a match
		// returns null without notifying observers.
		if (entry && DatabaseUtils.queryNumEntries(db, "rssfeed_entry", "channel_id=? AND link=?",
				new String[] { values.getAsString("channel_id"), values.getAsString("link") }) > 0) {
			return null;
		}
		// _data needs the row id, so the path is written by a second update after the insert: id
		// 12 gets the file "12" in the cache folder, created first if missing.
		final long id = db.insert(table(uri), null, values);
		if (entry) {
			final File cacheDir = RssDatabaseHelper.cacheDir();
			cacheDir.mkdirs();
			final ContentValues data = new ContentValues();
			data.put("_data", new File(cacheDir, String.valueOf(id)).getPath());
			db.update("rssfeed_entry", data, "_id=?", new String[] { String.valueOf(id) });
		}
		notifyChange(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		final int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
		notifyChange(uri);
		return count;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		final int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
		notifyChange(uri);
		return count;
	}

	@Override
	public String getType(final Uri uri) {
		return null;
	}

	@Override
	public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
		// openFileHelper reads the row's _data column and opens that path, so the URI must carry
		// the entry id.
		return openFileHelper(uri, mode);
	}
}

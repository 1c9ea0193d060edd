/*
 * Manages the SQLite database of channels and their entries. Construction opens the database,
 * which runs creation or upgrade as needed, then trims old entries and their cached files. Version
 * 1 upgrades keep data by adding a column. Any other upgrade rebuilds both tables and empties the
 * cache folder.
 */
package com.mivorio.dev125069.app214210;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RssDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opening a database with a lower stored version runs onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "rssfeed.db";

    // keeps the newest 100 entries of every channel that has more than 200
    private void trimOldEntries() {
        Cursor channels = null;
        Cursor entries = null;
        SQLiteDatabase db = this.getWritableDatabase();
        channels = db.rawQuery("SELECT * FROM rssfeed_channel",null);
        if(channels != null && channels.moveToFirst()) {
            do {
                // Column 0 is _id, since onCreate declares it first.
                long channelId = channels.getLong(0);
                SQLiteStatement stmt = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id="+channelId);
                if(stmt.simpleQueryForLong() > 200) {
                    // Each over-limit channel gets a new cursor, so the previous one is closed
                    // first.
                    if(entries != null) {
                        entries.close();
                    }
                    // In SQLite, LIMIT -1 means no limit, so OFFSET 100 selects every entry after
                    // the newest 100. Ordering is by the TEXT pubdate, so it is string order.
                    // Example: with 250 entries, 150 are selected.
                    entries = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+channelId+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)",null);
                    if(entries.moveToFirst()) {
                        do {
                            // Files are deleted before the rows, because the path lives only in
                            // the _data column.
                            int dataIndex = entries.getColumnIndex("_data");
                            if(dataIndex != -1) {
                                String oldLocalPath = entries.getString(dataIndex);
                                File oldFile = new File(oldLocalPath);
                                if(oldFile.exists()) {
                                    oldFile.delete();
                                }
                            }
                        } while(entries.moveToNext());
                    }
                    // Uses the same subquery as the cursor above, so the rows whose files were
                    // deleted are the ones removed.
                    db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+channelId+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
                }
                stmt.close();
            } while(channels.moveToNext());
        }

        if(channels != null) {
            channels.close();
        }
        if(entries != null) {
            entries.close();
        }
    }

    private static void clearCache() {
        File cacheDir = cacheDir();
        // Deletes only the folder's direct children.
        if(cacheDir.isDirectory()) {
            String[] children = cacheDir.list();
            for(int i=0; i<children.length; ++i) {
                new File(cacheDir, children[i]).delete();
            }
        }
    }

    /** The folder of the entries' cached files. */
    static File cacheDir() {
        return new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev125069.app214210/cache");
    }

    RssDatabaseHelper(Context context) {
	super(context,DATABASE_NAME,null,DATABASE_VERSION);
	// getWritableDatabase inside trimOldEntries creates or upgrades the schema before any query
	// runs.
	trimOldEntries();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
	// UNIQUE title and link reject a second channel with the same title or the same link.
	db.execSQL("CREATE TABLE rssfeed_channel (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"title TEXT UNIQUE,"
                                + "link TEXT UNIQUE,"
                                + "last_update TEXT);");
	// Column names match the keys ItemSaver puts. _data holds a local file path that
	// trimOldEntries deletes.
	db.execSQL("CREATE TABLE rssfeed_entry (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"channel_id INTEGER,"
                                + "title TEXT,"
                                + "description TEXT,"
                                + "summary TEXT,"
                                + "content TEXT,"
                                + "link TEXT,"
                                + "pubdate TEXT,"
                                + "updated TEXT,"
                                + "author TEXT,"
                                + "thumb TEXT,"
                                + "has_been_read boolean,"
                                + "media_link TEXT,"
                                + "_data TEXT" +
				");");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	assert(newVersion == DATABASE_VERSION);
	// The SQLException is ignored, for example when the column already exists.
	if(oldVersion == 1 && newVersion == 2) {
            try {
                db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
            } catch(SQLException ex) {
                // ignored
            }
        } else {
            // Every other version pair discards all channels, entries and cached files.
            db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
            db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
            clearCache();
            onCreate(db);
        }
	
    }

}

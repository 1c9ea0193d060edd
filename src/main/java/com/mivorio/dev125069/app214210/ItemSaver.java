/*
 * Saves a parsed item when its element closes. A start tag resets the shared FeedEntry. An end tag
 * fills empty fields from fallbacks, derives a plain-text summary, downloads and downsamples the
 * thumbnail, inserts the row through the content resolver, and writes the bitmap to the new row's
 * stream.
 */
package com.mivorio.dev125069.app214210;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.saxrules.parser.core.Rule;
import com.saxrules.parser.core.RuleType;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class ItemSaver extends Rule {
    final RssItemRuleBuilder owner;

    ItemSaver(final RssItemRuleBuilder owner, final RuleType ruleType, final String path,
              final String... tags) {
        super(ruleType, path, tags);
        this.owner = owner;
    }

    @Override
    public final void handleTag(final boolean start, final Object data) {
        final FeedEntry tmpentry = (FeedEntry) data;
        if (start) {
            tmpentry.reset();
            return;
        } else if (!tmpentry.shouldSave) {
            return;
        }
        final ContentValues entry = new ContentValues();
        // The encoded text fills description and content only when they are empty.
        if ((tmpentry.description == null || tmpentry.description.equals(""))
                && tmpentry.encoded != null && !tmpentry.encoded.equals("")) {
            tmpentry.description = tmpentry.encoded;
        }
        if ((tmpentry.content == null || tmpentry.content.equals(""))
                && tmpentry.encoded != null && !tmpentry.encoded.equals("")) {
            tmpentry.content = tmpentry.encoded;
        }
        // pubdate still equal to the default means no date was parsed, so a non-empty updated
        // value replaces it.
        if (tmpentry.pubdate.equals(tmpentry.defaultPubdate)
                && tmpentry.updated != null && !tmpentry.updated.equals("")) {
            tmpentry.pubdate = tmpentry.updated;
        }
        entry.put("title", tmpentry.title);
        entry.put("link", tmpentry.link);
        entry.put("media_link", tmpentry.mediaLink);
        entry.put("description", tmpentry.description);
        entry.put("content", tmpentry.content);
        entry.put("channel_id", tmpentry.channelId);
        entry.put("pubdate", tmpentry.pubdate);
        entry.put("updated", tmpentry.updated);
        // Stored now, and set to "" below if the download or decode fails.
        entry.put("thumb", tmpentry.thumb);
        // parse description and content to extract text
        String txt = tmpentry.description;
        // The summary uses description, or content when description is empty.
        if (txt == null || txt.equals("")) {
            txt = tmpentry.content;
        }
        Document doc = Jsoup.parse(txt);
        if (doc == null) {
            doc = Jsoup.parseBodyFragment(txt);
        }
        if (doc != null) {
            // Example: "<p>Hi <b>there</b></p>" yields "Hi there".
            txt = doc.body().text();
        }
        // Keeps at most 300 characters.
        if (txt.length() > 300) {
            txt = txt.substring(0, 300);
        }
        entry.put("summary", txt);
        URL url;
        InputStream is = null;
        BufferedInputStream bis;
        Bitmap thumbnail = null;
        try {
            if (tmpentry.thumb != null && !tmpentry.thumb.equals("")) {
                url = new URL(tmpentry.thumb);
                is = (InputStream) url.getContent();
                bis = new BufferedInputStream(is, 4096);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the dimensions, not the pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(
                        new ForwardingSkipInputStream(bis), null, options);
                // A -1 dimension means the bounds could not be read, so the second decode uses
                // default options.
                if (options.outWidth != -1 && options.outHeight != -1) {
                    // The side farther from 100 drives scaling.
                    boolean preferHeight = Math
                            .abs(options.outHeight - 100) >= Math
                            .abs(options.outWidth - 100);
                    // Example: 450x300 has an area of 135000, which is at least 40000. Height is
                    // farther from 100, so aspect = 450/100 = 4 by integer division. log2 of 4 is
                    // 2, so the sample size is 4. Images under 200x200 in area are decoded at full
                    // size.
                    if (options.outHeight * options.outWidth >= 200 * 200) {
                        double aspect = 0;
                        if (preferHeight) {
                            aspect = options.outHeight / 100;
                        } else {
                            aspect = options.outWidth / 100;
                        }
                        // Rounds down to a power of two, so aspect 3 gives 2.
                        int sampleSize = (int) Math.pow(2,
                                (Math.floor(Math.log(aspect) / Math.log(2))));
                        options.inSampleSize = sampleSize;
                    }
                    options.inJustDecodeBounds = false;
                } else {
                    options = null;
                }
                bis.close();
                if (is != null) {
                    is.close();
                }
                // re-open

                url = new URL(tmpentry.thumb);
                is = (InputStream) url.getContent();
                bis = new BufferedInputStream(is, 4096);
                thumbnail = BitmapFactory.decodeStream(
                        new ForwardingSkipInputStream(bis), null, options);
                if (thumbnail == null) {
                    entry.put("thumb", "");
                }
                bis.close();
                if (is != null) {
                    is.close();
                }
            }
        } catch (Exception ex) {
            entry.put("thumb", "");
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
        // The row is inserted even when no thumbnail was decoded.
        Uri inserted = tmpentry.resolver.insert(FeedProvider.ENTRY_URI, entry);
        // cache the bitmap
        if (thumbnail != null) {
            try {
                // The JPEG at quality 50 is written to the stream opened for the inserted row's
                // URI. Write errors are ignored, and the row stays.
                OutputStream os = tmpentry.resolver.openOutputStream(inserted,
                        "w");
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, os);
                os.flush();
                os.close();
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Drives the reader activity end to end against an RSS feed served from a loopback HTTP server.
 * Opening the reader starts RssService. runStartedService takes that start request, runs it
 * synchronously, and drains the main looper so the list shows the stored rows. The tests then
 * check the list order after a refresh, tapping and long-pressing rows, and sharing an entry
 * through a fake share target registered with the package manager.
 */
package com.mivorio.dev125069.app214210;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.actionbarsherlock.view.SubMenu;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reads a locally served feed, opens and shares its entries. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private static final String SITE = "http://news.example/";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Written on the test thread by publish and read on the server thread for each request, so a
     * publish between refreshes changes the next response.
     */
    private volatile String feed;
    private String url;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed", ex -> {
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed";
    }

    @After
    public void stop() { server.stop(0); }

    private static String item(String title, String link, String date) {
        // A null link leaves out the link element entirely, which produces an entry with no link.
        return "<item><title>" + title + "</title>" + (link == null ? "" : "<link>" + SITE + link + "</link>")
                + "<description>&lt;p&gt;About " + title + "&lt;/p&gt;</description><pubDate>" + date + "</pubDate></item>";
    }

    private void publish(String... items) {
        feed = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title>" + String.join("", items)
                + "</channel></rss>";
    }

    /** Runs the started service, then delivers its changes. */
    private void runStartedService() {
        // Takes the next service start request that the activity recorded. Nothing runs until this
        // method runs it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, RssService.class), started.getComponent());
        assertEquals(url, started.getDataString());
        var service = Robolectric.buildService(RssService.class, started).create();
        service.get().onHandleIntent(started);
        // Destroying the service and then idling the main looper delivers its changes to the
        // activity before the caller inspects the list.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reader on the served feed, after running the service it started. */
    private Rss27054 openReader() {
        // setup() takes the activity through create, start and resume, and this is expected to
        // request one RssService start for the feed URL.
        Rss27054 reader = Robolectric.buildActivity(Rss27054.class,
                new Intent(app, Rss27054.class).putExtra(Rss27054.EXTRA_FEED_URL, url)).setup().get();
        runStartedService();
        return reader;
    }

    private static List<String> shownTitles(ListView list) {
        // Idles first so the list has laid out its rows. The count check below then proves that
        // every adapter row is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.rss_title)).getText().toString());
        }
        assertEquals(list.getAdapter().getCount(), titles.size());
        return titles;
    }

    @Test
    public void listsFeedNewestFirstAndRefreshShowsNewItems() {
        // Oldest is 10:00 +0200, which is 08:00 UTC, so it sorts below Middle at 09:00 UTC even
        // though its clock time is later.
        publish(item("Middle", "m", "1 Jan 2024 09:00:00 +0000"), item("Newest", "n", "Fri, 5 Jan 2024 08:00:00 +0000"),
                item("Oldest", "o", "Mon, 1 Jan 2024 10:00:00 +0200"));
        Rss27054 reader = openReader();
        ListView list = reader.getListView();
        assertEquals(Arrays.asList("Newest", "Middle", "Oldest"), shownTitles(list));
        // Opening the reader must start the service only once.
        assertNull(shadowOf(app).getNextStartedService());

        // Oldest is no longer in the feed, yet it is still expected in the list after the refresh,
        // so stored entries outlive their removal from the feed.
        publish(item("Newest", "n", "Fri, 5 Jan 2024 08:00:00 +0000"), item("Later", "l", "6 Jan 2024 07:00:00 +0000"),
                item("Middle", "m", "1 Jan 2024 09:00:00 +0000"));
        MenuBuilder menu = new MenuBuilder(reader);
        assertTrue(reader.onCreateOptionsMenu(menu));
        // The refresh action is expected to be the first menu item.
        var refresh = menu.getItem(0);
        assertEquals(reader.getString(R.string.refresh), refresh.getTitle().toString());
        assertTrue(reader.onOptionsItemSelected(refresh));
        runStartedService();
        assertEquals(Arrays.asList("Later", "Newest", "Middle", "Oldest"), shownTitles(list));
    }

    @Test
    public void tapShowsEntryContentAndLongPressOpensLink() {
        publish(item("First", "1", "2 Jan 2024 10:00:00 +0000"), item("Second", "2", "1 Jan 2024 10:00:00 +0000"));
        ListView list = openReader().getListView();

        // Row 0 is First, the newer entry. Tapping it must open RssEntryActivity, which loads the
        // unescaped description with the entry's link as the base URL.
        assertTrue(list.performItemClick(null, 0, list.getAdapter().getItemId(0)));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, RssEntryActivity.class), open.getComponent());
        RssEntryActivity entry = Robolectric.buildActivity(RssEntryActivity.class, open).setup().get();
        assertEquals("First", entry.getTitle().toString());
        // The WebView is expected to be the only view set as the activity's content.
        WebView web = (WebView) ((ViewGroup) entry.findViewById(android.R.id.content)).getChildAt(0);
        var shown = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("<p>About First</p>", shown.data);
        assertEquals(SITE + "1", shown.baseUrl);

        // A long press on row 1 must start an ACTION_VIEW intent on that entry's link.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, list.getAdapter().getItemId(1)));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(SITE + "2", view.getDataString());
    }

    /** Opens the row's entry, picks its one share target; gives what it started. */
    private Intent shareRow(ListView list, int row) {
        RssEntryActivity entry = Robolectric.buildActivity(RssEntryActivity.class, new Intent(app, RssEntryActivity.class)
                .putExtra(RssEntryActivity.EXTRA_ID, list.getAdapter().getItemId(row))
                .putExtra(RssEntryActivity.EXTRA_ACTION, LinkAction.SHOW_RSS_CONTENT.name())).setup().get();
        MenuBuilder menu = new MenuBuilder(entry);
        assertTrue(entry.onCreateOptionsMenu(menu));
        // An empty submenu for the share provider to fill with the matching target apps.
        SubMenu targets = menu.addSubMenu("x");
        ((ShareActionProvider) menu.getItem(0).getActionProvider()).onPrepareSubMenu(targets);
        assertEquals(1, targets.size());
        assertEquals("Notes", targets.getItem(0).getTitle().toString());
        assertTrue(((MenuItemImpl) targets.getItem(0)).invoke());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shareStartsPickedAppWithLinkOnlyForLinkedEntries() throws Exception {
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Share");
        // Registers one activity labelled Notes that accepts ACTION_SEND of text/plain, so it is
        // the only share target.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes).nonLocalizedLabel = "Notes";
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, filter);
        publish(item("Linked", "s", "2 Jan 2024 10:00:00 +0000"), item("Unlinked", null, "1 Jan 2024 10:00:00 +0000"));
        ListView list = openReader().getListView();

        Intent sent = shareRow(list, 0);
        assertEquals(notes, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SITE + "s", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing the entry without a link starts nothing.
        assertNull(shareRow(list, 1));
    }
}

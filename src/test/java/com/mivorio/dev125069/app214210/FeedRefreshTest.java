/*
 * Checks that running RssService on a feed URL stores the feed's entries through FeedProvider, and
 * that RssDatabaseHelper trims and upgrades its database. Each test puts response bodies into a
 * map, and a loopback HTTP server started before the test answers requests from that map. The test
 * then runs the service synchronously on the test thread and reads rows back through the content
 * resolver. The two helper tests work on the SQLite file directly and never touch the network.
 */
package com.mivorio.dev125069.app214210;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Maps a request path to the exact bytes the server returns for it. The server thread reads
     * it, and each test fills it before calling refresh.
     */
    private final Map<String, byte[]> bodies = new HashMap<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local
        // to the test.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] b = bodies.get(ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // A path with no body in the map gets a 404, and the length -1 tells HttpServer that
            // no body follows.
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(String path, String xml) {
        // Replaces every BASE token with this run's server address, so the feed XML can hold
        // absolute links back to the server whatever port was picked.
        bodies.put(path, xml.replace("BASE", base).getBytes());
    }

    private void refresh(String url) {
        Intent intent = new Intent(ctx, RssService.class).setData(Uri.parse(url));
        // Calls onHandleIntent directly instead of starting the service, so the whole fetch and
        // store has finished by the time refresh returns.
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
    }

    /** Rows in _id order, each its columns joined by "|". */
    private List<String> rows(Uri uri, String... cols) {
        List<String> list = new ArrayList<>();
        // Sorting on _id returns rows in insertion order. A null column reaches the StringJoiner
        // as null and shows up as the text "null".
        try (Cursor c = ctx.getContentResolver().query(uri, cols, null, null, "_id")) {
            while (c.moveToNext()) {
                StringJoiner row = new StringJoiner("|");
                for (int i = 0; i < cols.length; i++) row.add(c.getString(i));
                list.add(row.toString());
            }
        }
        return list;
    }

    @Test
    public void rssFeedIsStoredOnceWithThumbnail() throws Exception {
        // Builds a 400×300 image with the left half orange and encodes it as JPEG, to be served as
        // the first item's thumbnail.
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.ORANGE);
        g.fillRect(0, 0, 200, 300);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", jpg);
        bodies.put("/thumb.jpg", jpg.toByteArray());
        serve("/rss", "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>C</title>"
                + "<item><title>One</title><link>BASE/one</link><pubDate>Tue, 03 Jun 2025 09:39:21 +0200</pubDate>"
                + "<description>&lt;p&gt;First &lt;b&gt;item&lt;/b&gt;&lt;/p&gt;</description>"
                + "<media:thumbnail url=\"BASE/thumb.jpg\"/></item>"
                + "<item xml:base=\"BASE/posts/\"><title>Two</title><link>two.html</link>"
                + "<description>Second</description><pubDate>Wed, 04 Jun 2025 23:30:00 -0100</pubDate></item>"
                + "<item><title>Three</title><link>BASE/three</link><pubDate>Thu, 5 Jun 2025 12:00:00 +0000</pubDate>"
                + "<content:encoded><![CDATA[<div>Third <i>body</i></div>]]></content:encoded></item>"
                + "</channel></rss>");

        refresh(base + "/rss");

        // Expected dates are in UTC: 09:39:21 +0200 becomes 07:39:21, and 23:30 -0100 rolls over
        // to 00:30 the next day. HTML is stripped from both description and content:encoded. Item
        // Two's relative link resolves against its xml:base.
        assertEquals(Arrays.asList(
                "One|" + base + "/one|First item|2025-06-03 07:39:21|" + base + "/thumb.jpg",
                "Two|" + base + "/posts/two.html|Second|2025-06-05 00:30:00|",
                "Three|" + base + "/three|Third body|2025-06-05 12:00:00|"),
                rows(FeedProvider.ENTRY_URI, "title", "link", "summary", "pubdate", "thumb"));
        File thumb = new File(rows(FeedProvider.ENTRY_URI, "_data").get(0));
        try (InputStream in = new FileInputStream(thumb)) {
            // The first two bytes must be 0xFFD8, the JPEG start-of-image marker, so the stored
            // thumbnail is still a JPEG.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        BufferedImage stored = ImageIO.read(thumb);
        // The expected stored size is 100×75, a quarter of 400×300, so the 4:3 ratio is kept.
        assertEquals(100, stored.getWidth());
        assertEquals(75, stored.getHeight());

        // Refreshing the same feed again must not add duplicate rows.
        refresh(base + "/rss");
        assertEquals(3, rows(FeedProvider.ENTRY_URI, "_id").size());
    }

    @Test
    public void atomFeedIsStored() {
        serve("/atom", "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>A</title>"
                + "<entry><title>A1</title><link rel=\"alternate\" type=\"text/html\" href=\"BASE/a1\"/>"
                + "<published>2025-06-01T10:00:00Z</published><updated>2025-06-02T11:00:00+02:00</updated>"
                + "<summary>Sum one</summary></entry>"
                + "<entry><title>A2</title><link rel=\"alternate\" href=\"BASE/a2\"/>"
                + "<published>2025-06-03T08:15:30.250-04:00</published><updated>2025-06-04T00:00:00Z</updated>"
                + "<content type=\"html\">&lt;p&gt;Body two&lt;/p&gt;</content></entry></feed>");

        refresh(base + "/atom");

        // Atom times are converted to UTC. For example, 08:15:30.250-04:00 becomes 12:15:30 with
        // the fraction dropped, and 11:00+02:00 becomes 09:00. An entry without a summary takes
        // its text from the HTML content.
        assertEquals(Arrays.asList(
                "A1|" + base + "/a1|Sum one|2025-06-01 10:00:00|2025-06-02 09:00:00",
                "A2|" + base + "/a2|Body two|2025-06-03 12:15:30|2025-06-04 00:00:00"),
                rows(FeedProvider.ENTRY_URI, "title", "link", "summary", "pubdate", "updated"));
    }

    @Test
    public void itemBasesJoinAHostOnlyFeedBaseAndLeaveSecureLinksWhole() {
        serve("/based", "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
                + "<channel xml:base=\"BASE\"><title>B</title>"
                + "<item xml:base=\"posts/\"><title>Rel</title><link>rel.html</link>"
                + "<media:content url=\"clip.mp4\"/></item>"
                + "<item xml:base=\"posts/\"><title>Abs</title><link>https://example.org/abs</link>"
                + "<media:content url=\"https://example.org/clip.mp4\"/></item></channel></rss>");

        // The channel's xml:base is the bare server address with no path. Item base "posts/"
        // joined to it gives BASE/posts/, so rel.html and clip.mp4 resolve under /posts/.
        refresh(base + "/based");

        assertEquals(Arrays.asList(
                "Rel|" + base + "/posts/rel.html|" + base + "/posts/clip.mp4",
                "Abs|https://example.org/abs|https://example.org/clip.mp4"),
                rows(FeedProvider.ENTRY_URI, "title", "link", "media_link"));
    }

    @Test
    public void unreachableFeedShowsToastAndStoresNothing() throws Exception {
        int port;
        // Opens a socket on a free loopback port and closes it right away, so nothing is listening
        // there when refresh connects.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        refresh("http://127.0.0.1:" + port + "/feed");
        // Runs the main looper so that a toast posted from the service is actually shown before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ctx.getString(R.string.feed_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(FeedProvider.ENTRY_URI, "_id").size() + rows(FeedProvider.CHANNEL_URI, "_id").size());
    }

    @Test
    public void helperKeepsNewest100EntriesAndDeletesOthersFiles() throws Exception {
        SQLiteDatabase db = new RssDatabaseHelper(ctx).getWritableDatabase();
        db.execSQL("INSERT INTO rssfeed_channel(_id, link) VALUES(7, 'c')");
        File[] files = new File[250];
        for (int i = 0; i < 250; i++) {
            // 7 and 250 share no factor, so j takes each value from 0 to 249 exactly once, in a
            // scrambled order.
            int j = i * 7 % 250; // insertion order differs from date order
            files[j] = new File(ctx.getCacheDir(), "entry" + j);
            assertTrue(files[j].createNewFile());
            ContentValues v = new ContentValues();
            v.put("channel_id", 7);
            v.put("link", "l" + j);
            // Dates rise strictly with j: j=0 gives 2025-01-01 and j=249 gives month 1+249/28=9,
            // day 1+249%28=26.
            v.put("pubdate", String.format(Locale.US, "2025-%02d-%02d 12:00:00", 1 + j / 28, 1 + j % 28));
            v.put("_data", files[j].getPath());
            db.insert("rssfeed_entry", null, v);
        }

        // Constructing a new helper is expected to prune the table, with no other call needed.
        new RssDatabaseHelper(ctx);

        assertEquals(100, DatabaseUtils.queryNumEntries(db, "rssfeed_entry"));
        for (int j = 0; j < 250; j++) {
            // Only j from 150 to 249, the 100 newest dates, keep both their row and their file.
            // Older rows are deleted along with their _data files.
            assertEquals("entry" + j, j >= 150, files[j].exists());
            assertEquals(j >= 150, DatabaseUtils.queryNumEntries(db, "rssfeed_entry", "link=?", new String[] {"l" + j}) == 1);
        }
    }

    @Test
    public void version1DatabaseGainsMediaLinkAndKeepsRows() {
        ctx.deleteDatabase("rssfeed.db");
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("rssfeed.db"), null);
        v1.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,"
                + " link TEXT UNIQUE, last_update TEXT)");
        v1.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
                + " title TEXT, description TEXT, summary TEXT, content TEXT, link TEXT, pubdate TEXT, updated TEXT,"
                + " author TEXT, thumb TEXT, has_been_read boolean, _data TEXT)");
        v1.execSQL("INSERT INTO rssfeed_entry(channel_id, title, link) VALUES(1, 'Old', 'http://x/old')");
        // Setting user_version to 1 makes the helper see a version 1 file, so opening it runs its
        // upgrade path to version 2.
        v1.execSQL("PRAGMA user_version=1");
        v1.close();

        SQLiteDatabase db = new RssDatabaseHelper(ctx).getReadableDatabase();

        assertEquals(2, db.getVersion());
        // ifnull turns the missing media_link into the text "null", so the result shows the column
        // was added and the old row survived with its title.
        assertEquals("Old|null", DatabaseUtils.stringForQuery(db,
                "SELECT title || '|' || ifnull(media_link, 'null') FROM rssfeed_entry", null));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "rssfeed_entry"));
    }
}

/*
 * Robolectric tests that launch the dashboard through its launcher intent. They check the rows,
 * the ad panel and its timing, the interstitial's ten-minute limit, the analytics opt-out and the
 * About link. Analytics and ad events are counted from log lines tagged Analytics. Screens are
 * built from the intent the dashboard actually started, so a wrong row-to-screen mapping fails.
 */
package com.mivorio.dev125069.app214210;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard and what it opens: rows, ad panel, interstitial, analytics, settings, About. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setup runs create, start and resume; idling the main looper then runs posted work, such as
     * layout listeners and ad callbacks, before the test looks.
     */
    private static MivorioDashboardActivity startApp() {
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivorio.dev125069.app214210", MivorioDashboardActivity.class.getName());
        final MivorioDashboardActivity dashboard = Robolectric.buildActivity(MivorioDashboardActivity.class, launcher)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** Taps dashboard row N and starts the screen it asks for. */
    private static <T extends Activity> T open(final MivorioDashboardActivity dashboard, final int row, final Class<T> screen) {
        // open asserts the started component before building it, so each call also checks the
        // SCREENS order.
        shadowOf(dashboard.getListView()).performItemClick(row);
        final Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Counts log entries whose message contains the text, so a substring like "view" matches every
     * screen-view line.
     */
    private static int hits(final String text) {
        int count = 0;
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    /**
     * The first click must start a VIEW intent for the site. With checkActivities(true),
     * Robolectric throws ActivityNotFoundException when nothing resolves the intent, so the second
     * click must end in the toast.
     */
    private static void expectBrowserOrToast(final Activity activity, final View link) {
        link.performClick();
        final Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.mivorio.com", view.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        link.performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardListsFeaturesAsOnePanelAndOpensEach() {
        final MivorioDashboardActivity dashboard = startApp();
        final ListView list = dashboard.getListView();
        // Three children match the three SCREENS entries; only the second row is checked for a
        // hidden subtitle.
        assertEquals(3, list.getChildCount());
        final View news = list.getChildAt(0);
        assertEquals("News", ((TextView) news.findViewById(R.id.dashboard_title)).getText().toString());
        assertEquals(View.VISIBLE, news.findViewById(R.id.dashboard_subtitle).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.dashboard_subtitle).getVisibility());
        assertNotNull(((ImageView) news.findViewById(R.id.dashboard_thumbnail)).getDrawable());
        // The list is taller than its rows: it draws the panel, the rows draw none.
        assertNotNull(list.getBackground());
        assertNull(news.getBackground());
        final DashboardListAdapter adapter = (DashboardListAdapter) list.getAdapter();
        // With single-panel off, a freshly built row draws its own panel background.
        adapter.setSinglePanel(false);
        assertNotNull(adapter.getView(0, null, list).getBackground());

        open(dashboard, 0, Rss27054.class);
        open(dashboard, 1, About16704.class);
        open(dashboard, 2, SettingsActivity.class);
    }

    @Test
    public void iconLoaderStillDeliversAfterGarbageCollection() throws Exception {
        final ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
        final WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
        final Drawable[] loaded = new Drawable[1];
        assertNull(loader.getDrawable(1, drawable -> loaded[0] = drawable));
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(loaded[0]);
    }

    @Test
    public void adPanelHidesTheEmptyAdOpensTheSiteAndSlidesAway() {
        final MivorioDashboardActivity dashboard = startApp();
        // With no ad received, the ad view is hidden, two failure hits are logged and the banner
        // still opens the site.
        assertEquals(View.GONE, dashboard.findViewById(R.id.ad_view).getVisibility());
        assertEquals(2, hits("AdMob / Failed (Nothing Received)"));
        expectBrowserOrToast(dashboard, dashboard.findViewById(R.id.ad_banner));

        final View section = ((ViewGroup) dashboard.findViewById(R.id.ad_container)).getChildAt(0);
        // The section is still visible at 19 seconds and gone at 21, so it slides away around 20
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, section.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, section.getVisibility());
    }

    @Test
    public void adPanelStaysWhenAnimationsAreOff() {
        // A zero animator scale makes AnimationSupport report animations off, and the panel then
        // stays visible past 30 seconds.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        final MivorioDashboardActivity dashboard = startApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, ((ViewGroup) dashboard.findViewById(R.id.ad_container)).getChildAt(0).getVisibility());
    }

    @Test
    public void interstitialShowsOncePerTenMinutes() {
        startApp();
        // Two hits after one launch; a second launch adds none because the stored expiration,
        // about 600000 ms (ten minutes) ahead, is still in the future.
        assertEquals(2, hits("Tapgage / Shown"));
        startApp();
        assertEquals(2, hits("Tapgage / Shown"));
        final long expiration = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mivorio.dev125069.app214210.tapgage", 0).getLong("tapgageAdExpiration", 0);
        assertTrue(Math.abs(expiration - System.currentTimeMillis() - 600000) < 60000);
    }

    @Test
    public void optingOutInSettingsStopsHitsAcrossARestart() {
        MivorioDashboardActivity dashboard = startApp();
        assertTrue(hits("view MivorioDashboardActivity") > 0);
        SettingsActivity settings = open(dashboard, 2, SettingsActivity.class);
        final CheckBoxPreference pref = (CheckBoxPreference) settings.findPreference("ENABLE_ANALYTICS");
        assertTrue(pref.isChecked());
        // Clicking item 0 toggles the first preference, the analytics checkbox, which is then
        // stored as false.
        settings.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("ENABLE_ANALYTICS", true));

        // After clearing the log, a restart with analytics off logs no view hits. Toggling the box
        // back on brings them back on the next launch.
        ShadowLog.reset();
        dashboard = startApp();
        settings = open(dashboard, 2, SettingsActivity.class);
        assertEquals(0, hits("view"));
        final CheckBoxPreference again = (CheckBoxPreference) settings.findPreference("ENABLE_ANALYTICS");
        assertFalse(again.isChecked());
        settings.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertTrue(again.isChecked());
        startApp();
        assertTrue(hits("view MivorioDashboardActivity") > 0);
    }

    @Test
    public void aboutLinkOpensTheSiteOrToasts() {
        final About16704 about = open(startApp(), 1, About16704.class);
        expectBrowserOrToast(about, about.findViewById(R.id.about_link));
    }
}

/*
 * Starts the dashboard activity from a launcher intent under Robolectric and prints each visible
 * row. Each line shows the title, plus " - " and the subtitle when the subtitle is visible.
 */
package com.mivorio.dev125069.app214210;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start example (not part of the test run): starts the launcher and prints its rows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivorio.dev125069.app214210", MivorioDashboardActivity.class.getName());
        // visible() attaches the window so the list can lay out its rows. Idling the main looper
        // then lets any posted updates run before the rows are read.
        final ListView list = Robolectric.buildActivity(MivorioDashboardActivity.class, launcher).setup().visible().get().getListView();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView subtitle = list.getChildAt(i).findViewById(R.id.dashboard_subtitle);
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.dashboard_title)).getText()
                    + (subtitle.getVisibility() == android.view.View.VISIBLE ? " - " + subtitle.getText() : ""));
        }
    }
}

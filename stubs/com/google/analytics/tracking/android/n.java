// Stand-in for the analytics library's screen tracker (easy tracking of activities), under the
// name the app uses. No network: hits go to the log through the tracker from ap.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class n {
    private static final n instance = new n();
    private bn tracker;

    public static n a() {
        return instance;
    }

    /** Starts the session: the tracker comes from the app's ap. */
    public void a(final Context context) {
        tracker = ap.a(context).a("UA-STUB-SCREENS");
    }

    /** Activity started: a view hit named after the activity. */
    public void a(final Activity activity) {
        a((Context) activity);
        tracker.c(activity.getClass().getSimpleName());
    }

    /** Activity stopped: nothing is sent. */
    public void b(final Activity activity) {
    }

    public bn b() {
        return tracker;
    }
}

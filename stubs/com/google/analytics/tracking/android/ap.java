// Stand-in for the analytics library's per-app entry point, under the name the app uses: hands out
// trackers and keeps the app's opt-out in its SharedPreferences, so it survives a restart.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class ap {
    private final SharedPreferences prefs;

    private ap(final Context context) {
        prefs = context.getSharedPreferences("analytics_stub", Context.MODE_PRIVATE);
    }

    public static ap a(final Context context) {
        return new ap(context.getApplicationContext());
    }

    public bn a(final String trackingId) {
        return new bn(this, trackingId);
    }

    /** Answers the callback with the stored opt-out. */
    public void a(final as callback) {
        callback.a(isOptedOut());
    }

    /** Stores the opt-out. */
    public void b(final boolean optOut) {
        prefs.edit().putBoolean("optOut", optOut).commit();
    }

    boolean isOptedOut() {
        return prefs.getBoolean("optOut", false);
    }
}

// Stand-in for the analytics library's tracker, under the name the app uses: each hit is logged
// under the tag "Analytics" unless the app is opted out. No network.
package com.google.analytics.tracking.android;

import android.util.Log;

public final class bn {
    private final ap owner;
    private final String trackingId;
    private String appVersion = "";

    bn(final ap owner, final String trackingId) {
        this.owner = owner;
        this.trackingId = trackingId;
    }

    /** Session start flag: the stand-in keeps no sessions. */
    public void a(final boolean startSession) {
    }

    public void b(final String appVersion) {
        this.appVersion = appVersion;
    }

    /** A view hit. */
    public void c(final String screenName) {
        send("view " + screenName);
    }

    /** An event hit. */
    public void a(final String category, final String action, final String label, final Long value) {
        send("event " + category + " / " + action + " / " + label + " / " + value);
    }

    private void send(final String hit) {
        if (!owner.isOptedOut()) {
            Log.i("Analytics", trackingId + " " + appVersion + " " + hit);
        }
    }
}

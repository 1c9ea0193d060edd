// Stand-in for the analytics library's hit dispatcher, under the name the app uses. Hits are
// logged at once, so the dispatch period has no use.
package com.google.analytics.tracking.android;

public final class v {
    private static final v instance = new v();

    public static v a() {
        return instance;
    }

    public void a(final int seconds) {
    }
}

// Stand-in for the analytics library's exception reporter, under the name the app uses: logs an
// uncaught exception, then hands it on to the handler it was given.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public final class s implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler next;

    public s(final bn tracker, final v dispatcher, final Thread.UncaughtExceptionHandler next, final Context context) {
        this.next = next;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable e) {
        Log.e("Analytics", "uncaught exception in " + thread.getName(), e);
        if (next != null) {
            next.uncaughtException(thread, e);
        }
    }
}

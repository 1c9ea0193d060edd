// Stand-in for the analytics library's opt-out callback, under the name the app uses.
package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optedOut);
}

/*
 * Shows message as a short toast, using the service as context. It must run on a thread with a
 * Looper, such as the main thread.
 */
package com.mivorio.dev125069.app214210;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    String message;
    final RssService owner;

    public ToastRunnable(final RssService owner, final String message) {
        this.owner = owner;
    this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(owner, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Click handler that forwards a tap to About16704.openUrl with the url given at construction.
 */
package com.mivorio.dev125069.app214210;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
    final About16704 about;
    final String url;

    LinkClickListener(About16704 about, String url) {
        this.about = about;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        about.openUrl(url);
    }
}

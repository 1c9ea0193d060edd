/*
 * Each click passes the url fixed at construction to the owner's openUrl.
 */
package com.mivorio.dev125069.app214210;

import android.view.View;

final class UrlClickListener implements View.OnClickListener {
    final String url;
    final About16704 owner;

    UrlClickListener(final About16704 owner, final String url) {
	this.owner = owner;
	this.url = url;
    }

    @Override
    public final void onClick(View v) {
	owner.openUrl(url);
    }
}

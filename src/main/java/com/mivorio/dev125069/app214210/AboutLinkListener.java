/*
 * Click handler that asks the About screen to open the URL it was built with.
 */
package com.mivorio.dev125069.app214210;

import android.view.View;

final class AboutLinkListener implements View.OnClickListener {
	final About16704 about;
	final String url;
	
	AboutLinkListener(final About16704 about, final String url) {
		this.about = about;
		this.url = url;
	}
	
	@Override
	public final void onClick(final View v) {
		about.openUrl(url);
	}
	
}

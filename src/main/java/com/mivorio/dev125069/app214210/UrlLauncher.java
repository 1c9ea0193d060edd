package com.mivorio.dev125069.app214210;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class UrlLauncher {

	/**
	 * Opens the URL in whatever handles it. ActivityNotFoundException reaches the caller.
	 */
	static void openUrl(final Context context, final String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}

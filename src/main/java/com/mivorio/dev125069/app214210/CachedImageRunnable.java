/*
 * Posted to the loader's handler when a queued request finds its icon already cached. It reads the
 * cache again on that thread and calls back only if the soft entry still holds a drawable.
 */
package com.mivorio.dev125069.app214210;

import android.graphics.drawable.Drawable;

final class CachedImageRunnable implements Runnable {
	final ImageQueueRunner runner;
	final ImageRequest request;
	
	CachedImageRunnable(final ImageQueueRunner runner, final ImageRequest request) {
		this.runner = runner;
		this.request = request;
	}
	
	@Override
	public final void run() {
		if (request.callback != null) {
			final Drawable drawable = runner.loader.cache.get(request.iconIndex);
			if (drawable != null) {
				request.callback.onLoaded(drawable);
			}
		}
	}
	
}

/*
 * Carries a freshly loaded drawable from the loader thread to the handler's thread and passes it
 * to the request's callback, if one was given.
 */
package com.mivorio.dev125069.app214210;

import android.graphics.drawable.Drawable;

final class ImageLoadedRunnable implements Runnable {
	final ImageQueueRunner runner;
	final ImageRequest request;
	final Drawable drawable;
	
	ImageLoadedRunnable(final ImageQueueRunner runner, final ImageRequest request, final Drawable drawable) {
		this.runner = runner;
		this.request = request;
		this.drawable = drawable;
	}
	
	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onLoaded(drawable);
		}
	}
	
}

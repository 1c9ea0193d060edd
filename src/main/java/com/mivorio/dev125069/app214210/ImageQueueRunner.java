package com.mivorio.dev125069.app214210;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Drains the request list in order, loading missing drawables from the icon array and posting
 * results to the loader's Handler.
 */
final class ImageQueueRunner implements Runnable {
	final ImageLoader loader;
	
	ImageQueueRunner(final ImageLoader loader) {
		this.loader = loader;
	}
	
	// This thread runs sequentially and fetches all the drawables from
	// the queue
	@Override
	public final void run() {
		synchronized (this) {
			// Ends when the list is empty. ImageLoader starts a new thread for later requests.
			while (loader.requests.size() > 0) {
				final ImageRequest iconRequest = loader.requests.remove(0);

				if (iconRequest != null) {
					if (loader.cache.containsKey(iconRequest.iconIndex)) {
						// A cleared soft entry falls through and is loaded again.
						if (loader.cache.get(iconRequest.iconIndex) != null) {
							loader.handler.post(new CachedImageRunnable(this, iconRequest));
							continue;
						}
					}
					
					// If it is not found, get the images first.
					final Context ctx = (loader.contextRef != null) ? loader.contextRef.get() : null;
					final TypedArray icons = loader.icons;
					if (ctx != null && icons != null) {
						// An out-of-range index, a collected context, a missing icon array or a null
						// drawable drops the request without a callback.
						if (iconRequest.iconIndex >= 0 && iconRequest.iconIndex < icons.length()) {
							final Drawable drawable = icons.getDrawable(iconRequest.iconIndex);
							
							if (drawable != null) {
								// Put it in the cache
								loader.cache.put(iconRequest.iconIndex, drawable);

								// Post the image back to the thread and change it
								loader.handler.post(new ImageLoadedRunnable(this, iconRequest, drawable));
							}
						}
					}
				}
				
			}
		}
	}
	
}

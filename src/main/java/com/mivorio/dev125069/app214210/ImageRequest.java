/*
 * One queued icon load; the caller sets the index and callback after construction.
 */
package com.mivorio.dev125069.app214210;

final class ImageRequest {
	public int iconIndex;
	public ImageCallback callback;
	final ImageLoader loader;
	
	ImageRequest(final ImageLoader loader) {
		this.loader = loader;
	}
}

/*
 * Sets a loaded drawable on a thumbnail only if that view still carries the same position in its
 * tag, because recycled rows may have been rebound while the image was loading.
 */
package com.mivorio.dev125069.app214210;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageLoadCallback implements ImageCallback {

	private final SoftReference<ImageView> viewRef;
	private final int position;

	public ImageLoadCallback(final ImageView imageView, final int position) {
		this.viewRef = new SoftReference<ImageView>(imageView);
		this.position = position;
	}

	@Override
	public final void onLoaded(final Drawable drawable) {
		final ImageView imageView = viewRef.get();
		if (imageView != null) {
			final Object viewTag = imageView.getTag();
			// Clearing the tag afterwards makes any later callback for this view a no-op.
			if (viewTag instanceof Integer) {
				// For example, a row bound to position 3 and then reused for position 7 carries
				// tag 7, so a late result for 3 is dropped.
				if (((Integer)viewTag).intValue() == position) {
					imageView.setImageDrawable(drawable);
					imageView.setTag(null);
				}
			}
		}
	}
}

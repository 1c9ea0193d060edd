/*
 * Receives a loaded drawable, which the loader delivers through its handler.
 */
package com.mivorio.dev125069.app214210;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	public void onLoaded(Drawable drawable);
}

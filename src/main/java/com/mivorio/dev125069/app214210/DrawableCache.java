/*
 * Drawable store keyed by icon index, used by the image loader before and after it loads an icon.
 */
package com.mivorio.dev125069.app214210;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
	
	public Drawable get(int index);
	
	public void put(int index, Drawable bitmapDrawable);
	
	public boolean containsKey(int index);
}

/*
 * Keeps drawables in a HashMap of soft references, so the drawables can be collected under memory
 * pressure while their keys stay in the map.
 */
package com.mivorio.dev125069.app214210;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftDrawableCache implements DrawableCache {
	private final HashMap<Integer, SoftReference<Drawable>> cache = new HashMap<Integer, SoftReference<Drawable>>();
	
	@Override
	public final Drawable get(final int index) {
		// A collected entry returns null while containsKey stays true, so callers check the result
		// for null.
		return cache.get(index).get();
	}
	
	@Override
	public final void put(final int index, final Drawable bitmapDrawable) {
		cache.put(index, new SoftReference<Drawable>(bitmapDrawable));
	}
	
	@Override
	public final boolean containsKey(final int index) {
		return cache.containsKey(index);
	}
}

package com.mivorio.dev125069.app214210;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves icons from the activity_icons array by index, from cache when possible, otherwise from a
 * background thread with results posted to the Handler.
 */
public class ImageLoader {
	static final String TAG = ImageLoader.class.getName();

	/** Dependencies */
	final DrawableCache cache;
	/**
	 * A no-argument Handler binds to the creating thread's Looper, so callbacks run on the thread
	 * that constructed the loader.
	 */
	final Handler handler = new Handler();
	final List<ImageRequest> requests;
	private final ImageQueueRunner queueRunner = new ImageQueueRunner(this);
	WeakReference<Context> contextRef = null;
	TypedArray icons = null;

	/** Processing queue */
	private Thread thread = new Thread(queueRunner);
	
	private ImageLoader(final DrawableCache cache, final Context context) {
		this.cache = cache;
		this.requests = Collections.synchronizedList(new ArrayList<ImageRequest>());
		this.contextRef = new WeakReference<Context>(context);	
		final Resources res = context.getResources();
		if (res != null) {
			icons = res.obtainTypedArray(R.array.activity_icons);
		}
	}
	
	public static ImageLoader create(final Context context) {
		return new ImageLoader(new SoftDrawableCache(), context);
	}

	/**
	 * Returns the cached drawable, or null and later calls callout. A cached entry whose drawable
	 * was collected counts as a miss.
	 */
	public final Drawable getDrawable(final int index, final ImageCallback callout) {
		Drawable drawable = null;
		if (cache.containsKey(index)) {
			drawable = cache.get(index);
			if (drawable != null) {
				return drawable;
			}
		}

		final ImageRequest newRequest = new ImageRequest(this);
		newRequest.iconIndex = index;
		newRequest.callback = callout;

		requests.add(newRequest);

		// Start the thread, or a new one: a running one may already have seen an empty list. The
		// runner is synchronized, so the threads drain the list one after another.
		if (thread.getState() != Thread.State.NEW) {
			thread = new Thread(queueRunner);
		}
		thread.start();
		
		// If the drawable was not found, return null
		return drawable;
	}
}

/*
 * Starts a prepared animation on a view when run, for example after a handler delay. The view is
 * held weakly, and a collected or GONE view is left untouched.
 */
package com.mivorio.dev125069.app214210;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationRunnable implements Runnable {
	
	private final WeakReference<View> viewRef;
	private final Animation an;
	
	public DelayedAnimationRunnable(final View view, final Animation an) {
		this.viewRef = new WeakReference<View>(view);
		this.an = an;
	}
	
	@Override
	public final void run() {
		final View view = viewRef.get();
		if (view != null) {
			if (an != null) {
				if (view.getVisibility() != View.GONE) {
					view.startAnimation(an);	
				}
			}
		}
	}
	
}

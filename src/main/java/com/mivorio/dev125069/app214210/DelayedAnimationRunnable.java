package com.mivorio.dev125069.app214210;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Runs later from a Handler. The view may be collected meanwhile, and a view already GONE is not
 * animated.
 */
final class DelayedAnimationRunnable implements Runnable {
	
	private final WeakReference viewRef;
	private final Animation an;
	
	public DelayedAnimationRunnable(final View view, final Animation an) {
		this.viewRef = new WeakReference(view);
		this.an = an;
	}
	
	@Override
	public final void run() {
		final View view = (View) viewRef.get();
		final Animation an = this.an;
		if (view != null) {
			if (an != null) {
				if (view.getVisibility() != View.GONE) {
					view.startAnimation(an);	
				}
			}
		}
	}
	
}

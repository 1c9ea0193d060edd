/*
 * Base for a dashboard block that subclasses define by a layout id, a display check and a view
 * setup step. show inflates the block through createView and adds it to the given parent. For UP
 * or DOWN it then schedules a slide out in that direction, which hides the block when it ends. It
 * returns false when no view was added.
 */
package com.mivorio.dev125069.app214210;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class DashboardSection {
	
	boolean animate = true;
	
	abstract protected boolean setupView(View rootView);
	
	abstract protected boolean shouldDisplay();
	
	abstract protected int getLayoutId();
	
	public View createView(final LayoutInflater inflater){
		final int layoutId = getLayoutId();
		View rootView = null;
		if (shouldDisplay()) {
			if (inflater != null) {
				// Inflated with no parent, so the root element's layout_ attributes are not
				// applied; addView supplies default params instead.
				rootView = inflater.inflate(layoutId, null);
				if (rootView != null) {
					setupView(rootView);
				}
			}
		}
		return rootView;
	}
	
	public boolean show(final Activity host, final ViewGroup parent, final AnimationDirection direction) {
		if (host != null && parent != null) {
			final View rootView = createView(host.getLayoutInflater());
			if (rootView != null) {
				// Add the newly constructed view to the parent
				parent.addView(rootView);
				switch (direction) {
					case UP: {
						if (AnimationSupport.isEnabled(host)) {
							Handler handler = new Handler();
							// Slides from its own position up by one full own height (-1.0
							// relative to self) over 500 ms, speeding up as it goes.
							TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
							an.setDuration(500);
							an.setInterpolator(new AccelerateInterpolator(1.0f));
							an.setAnimationListener(new HideOnAnimationEndListener(rootView));
							// Runs 20000 ms later. The runnable holds the view weakly and skips it
							// if it has been collected or set to GONE by then.
							handler.postDelayed(new DelayedAnimationRunnable(rootView, an), 20000);
						}
						break;
					}
					case DOWN: {
						if (AnimationSupport.isEnabled(host)) {
							Handler handler = new Handler();
							TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
							an.setDuration(500);
							an.setInterpolator(new AccelerateInterpolator(1.0f));
							an.setAnimationListener(new HideOnAnimationEndListener(rootView));
							handler.postDelayed(new DelayedAnimationRunnable(rootView, an), 20000);
						}
						break;
					}
					default:
						break;
				}
				return true;
			}
		}
		return false;
	}
	
}

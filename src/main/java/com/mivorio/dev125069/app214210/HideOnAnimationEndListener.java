/*
 * Sets a view to GONE when an animation ends. The view is held through a weak reference so the
 * listener does not keep it alive. Start and repeat events do nothing.
 */
package com.mivorio.dev125069.app214210;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int hiddenVisibility;

    public HideOnAnimationEndListener(View view) {
        this.viewRef = new WeakReference<View>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        // The view may have been collected before the animation finished, in which case nothing is
        // hidden.
        if (view == null) return;
        view.setVisibility(hiddenVisibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

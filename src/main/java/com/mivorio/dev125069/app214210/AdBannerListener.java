/*
 * Handles ad banner events from the ad library's callback interface and clicks on a view.
 * Received, failed and clicked ads are each recorded as analytics events. A failure also hides the
 * view with the given id inside the root view, and a click opens the fixed website, or shows a
 * short error toast when no activity can handle it.
 */
package com.mivorio.dev125069.app214210;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.ads.c_2;

import java.lang.ref.WeakReference;

public final class AdBannerListener implements c_2, View.OnClickListener {
	
	/**
	 * Held weakly so a pending ad callback does not keep the root view alive; if the view has been
	 * collected, the hiding step is skipped.
	 */
	final WeakReference<View> viewRef;
	final int flags;
	final int viewId;
	
	public AdBannerListener(final View rootView, final int viewId) {
		this.viewRef = new WeakReference<View>(rootView);
		this.flags = 0;
		this.viewId = viewId;
	}
	
	@Override
	public final void a() {
		AnalyticsHelper.onAdMobReceived();
	}

	@Override
	public final void b() {
		if (this.viewRef != null) {
			final View rootView = this.viewRef.get();
			if (rootView != null) {
				final View view = rootView.findViewById(viewId);
				if (view != null) {
					view.setVisibility(View.GONE);
				}
			}
		}
		AnalyticsHelper.onAdMobFailed();
	}
	
	@Override
	public final void c() {
		AnalyticsHelper.onAdMobClicked();
	}
	
	@Override
	public final void d() {
		// Nothing to do
	}
	
	@Override
	public final void e() {
		// Nothing to do
	}
	
	@Override
	public final void onClick(final View view) {
		final Context context = view.getContext();
		if (context != null) {
			try {
				UrlLauncher.openUrl(context, "http://www.mivorio.com");
			}
			catch (final ActivityNotFoundException e) {
				Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
			}
		}
	}
}

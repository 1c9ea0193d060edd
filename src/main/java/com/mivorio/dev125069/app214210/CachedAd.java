package com.mivorio.dev125069.app214210;

import android.view.View;

import com.google.ads.AdView;

/**
 * The ad panel: a clickable banner with the ad view over it. One AdBannerListener hears both.
 */
final class CachedAd extends DashboardSection {

	@Override
	protected boolean setupView(final View rootView) {
		final AdBannerListener listener = new AdBannerListener(rootView, R.id.ad_view);
		final AdView adView = (AdView) rootView.findViewById(R.id.ad_view);
		adView.setAdListener(listener);
		rootView.findViewById(R.id.ad_banner).setOnClickListener(listener);
		adView.loadAd();
		return true;
	}

	@Override
	protected boolean shouldDisplay() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.cached_ad;
	}
}

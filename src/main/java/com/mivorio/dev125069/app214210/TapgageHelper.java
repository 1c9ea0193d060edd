/*
 * Shows a Tapgage interstitial at most once per ten-minute window. The next allowed time is kept
 * in private shared preferences, so the limit holds across launches.
 */
package com.mivorio.dev125069.app214210;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tapgage.publisherlibrary.TapgageConnector;

public final class TapgageHelper {

    public static void showTapgageInterstitial(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("com.mivorio.dev125069.app214210.tapgage", Context.MODE_PRIVATE);
        // A missing key gives -1, so a first call shows an ad.
        long tapgageAdExpiration = prefs.getLong("tapgageAdExpiration", -1L);
        boolean showTapgageAd = System.currentTimeMillis() > tapgageAdExpiration;

        if (showTapgageAd) {
            TapgageConnector tapgageConnector = new TapgageConnector("TAPGAGE_KEY_PLACEHOLDER", "TAPGAGE_ID_PLACEHOLDER");
            tapgageConnector.setAffId("TAPGAGE_AFF_ID_PLACEHOLDER");
            tapgageConnector.showInterstitial(activity);
            AnalyticsHelper.onTapgageShown();
            SharedPreferences.Editor editor = activity.getSharedPreferences("com.mivorio.dev125069.app214210.tapgage", Context.MODE_PRIVATE).edit();
            // The next allowed time is now plus 600000 ms, so an ad shown at time t blocks further
            // ones until after t + 600000. commit writes synchronously before returning.
            editor.putLong("tapgageAdExpiration", System.currentTimeMillis() + (10 * 60 * 1000));
            editor.commit();
        }
    }
}

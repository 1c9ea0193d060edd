/*
 * Chooses the dashboard ad to show by drawing a random number and comparing it with a cut-off
 * derived from the ad percentage. A draw below the cut-off returns one shared, lazily created
 * CachedAd with its animate flag set.
 */
package com.mivorio.dev125069.app214210;

import java.util.Random;

public final class AdManager {
    private static int adMobPercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int adMobCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static boolean initialized = false;
    private static CachedAd cachedAd = null;
    private static MobPartnerAd partnerAd = null;

    public static DashboardSection pickAd() {
        DashboardSection currentAd = null;

        Random generator = new Random();
        // The draw is in 0..99, so a cut-off of 100 lets every draw pass (for example 99 < 100).
        int randomNumber = generator.nextInt(100);

        if (adMobPercentage != 100) {
            adMobPercentage = 100;
        }

        // While initialized is false, the cut-off is reloaded from the percentage on each call.
        if (!initialized) {
            adMobCutOff = adMobPercentage;
        }

        if (randomNumber < adMobCutOff) {
            // The ad is created once and then reused by later calls, so animate is set on the same
            // object each time.
            if (cachedAd == null) {
                cachedAd = new CachedAd();
            }
            currentAd = cachedAd;
        }

        if (currentAd != null) {
            currentAd.animate = true;
        }

        return currentAd;
    }
}

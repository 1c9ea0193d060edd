// Stand-in for the Tapgage interstitial SDK: no ad network here, so it shows nothing.
package com.tapgage.publisherlibrary;

import android.app.Activity;

public class TapgageConnector {
    public TapgageConnector(final String key, final String id) {
    }

    public void setAffId(final String affId) {
    }

    public void showInterstitial(final Activity activity) {
    }
}

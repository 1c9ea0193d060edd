// Stand-in for the Tapgage interstitial SDK: no ad network here, so it shows nothing.
package com.tapgage.publisherlibrary;

import android.app.Activity;

public class TapgageConnector {
    private final String key;
    private final String id;
    private String affId;

    public TapgageConnector(final String key, final String id) {
        this.key = key;
        this.id = id;
    }

    public void setAffId(final String affId) {
        this.affId = affId;
    }

    public void showInterstitial(final Activity activity) {
    }
}

// Stand-in for the ad SDK's banner view. There is no ad server to ask, so every load is answered
// with c_2.b(), no ad received.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private c_2 listener;

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(final c_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.b();
        }
    }
}

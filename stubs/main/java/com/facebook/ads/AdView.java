/* Stand-in for Facebook Audience Network (not served here): no ad is ever filled. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public LoadConfig.Builder buildLoadAdConfig() {
        return new LoadConfig.Builder();
    }

    /**
     * Does nothing, so the listener never hears back; the real AdView loads an ad and reports it
     * or an error.
     */
    public void loadAd(LoadConfig config) {
    }
}

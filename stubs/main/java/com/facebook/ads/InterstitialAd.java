/* Stand-in for Facebook Audience Network (not served here): no ad is ever filled. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig.Builder buildLoadAdConfig() {
        return new LoadConfig.Builder();
    }

    /**
     * Neither loadAd does anything here, so no listener is ever called; the real ad reports a load
     * or an error.
     */
    public void loadAd(LoadConfig config) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}

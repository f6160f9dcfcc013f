/*
 * Reuses the base dismissal and failure handling, but clears and reloads the interstitial6 slot
 * instead of slot 1.
 */
package com.DallaNor;

/** The content callback of interstitial 6. */
public class BannerAdListener extends InterstitialCallback {
    public BannerAdListener(AdmobAds ads) {
        super(ads);
    }

    @Override
    protected void reload() {
        ads.interstitial6 = null;
        ads.loadInterstitial6();
    }
}

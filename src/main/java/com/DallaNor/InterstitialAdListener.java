/*
 * Follows the same base flow as InterstitialCallback; only reload differs, emptying interstitial3
 * before asking for a new one.
 */
package com.DallaNor;

/** The content callback of interstitial 3. */
public class InterstitialAdListener extends InterstitialCallback {
    public InterstitialAdListener(AdmobAds ads) {
        super(ads);
    }

    @Override
    protected void reload() {
        ads.interstitial3 = null;
        ads.loadInterstitial3();
    }
}

/*
 * Inherits the base dismissal path; its reload sets interstitial5 to null and then calls
 * loadInterstitial5.
 */
package com.DallaNor;

/** The content callback of interstitial 5. */
public class NativeAdListener2 extends InterstitialCallback {
    public NativeAdListener2(AdmobAds ads) {
        super(ads);
    }

    @Override
    protected void reload() {
        ads.interstitial5 = null;
        ads.loadInterstitial5();
    }
}

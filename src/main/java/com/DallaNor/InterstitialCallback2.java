/*
 * Overrides only reload, so both dismissal and a show failure empty interstitial2 and request it
 * again before the dialog closes.
 */
package com.DallaNor;

/** The content callback of interstitial 2. */
public class InterstitialCallback2 extends InterstitialCallback {
    public InterstitialCallback2(AdmobAds ads) {
        super(ads);
    }

    @Override
    protected void reload() {
        ads.interstitial2 = null;
        ads.loadInterstitial2();
    }
}

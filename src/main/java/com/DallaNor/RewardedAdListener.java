/*
 * Handles interstitial4 through the inherited callbacks; reload nulls that slot and calls
 * loadInterstitial4.
 */
package com.DallaNor;

/** The content callback of interstitial 4. */
public class RewardedAdListener extends InterstitialCallback {
    public RewardedAdListener(AdmobAds ads) {
        super(ads);
    }

    @Override
    protected void reload() {
        ads.interstitial4 = null;
        ads.loadInterstitial4();
    }
}

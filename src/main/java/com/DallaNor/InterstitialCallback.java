/*
 * Subclasses change only reload(), so every slot follows one order: the slot is emptied and
 * reloaded, then closeDialog runs.
 */
package com.DallaNor;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * When interstitial 1 is dismissed or cannot be shown: drops it, requests the next one and ends
 * the full-screen flow. The callbacks of the other slots reload their own slot.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final AdmobAds ads;

    public InterstitialCallback(AdmobAds ads) {
        this.ads = ads;
    }

    /**
     * The field is nulled before loading, so the slot no longer holds the used ad while the next
     * one loads.
     */
    protected void reload() {
        ads.interstitial1 = null;
        ads.loadInterstitial1();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        reload();
        ads.closeDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(v5.j_2 error) {
        // A failure to show takes the same path as a dismissal, so either way the slot is refilled
        // and the dialog closed.
        onAdDismissedFullScreenContent();
    }
}

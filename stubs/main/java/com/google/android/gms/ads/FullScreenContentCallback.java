/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package com.google.android.gms.ads;

/** Told when a full-screen ad is dismissed or fails to show. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(v5.j_2 error) {
    }
}

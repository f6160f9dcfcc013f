/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import android.content.Context;

/** Initializes on a background thread. */
public class s2_2 implements Runnable {
    private final v2_2 mobileAds;
    private final Context context;

    public s2_2(v2_2 mobileAds, Context context, int unused) {
        this.mobileAds = mobileAds;
        this.context = context;
    }

    @Override
    public void run() {
        mobileAds.e(context);
    }
}

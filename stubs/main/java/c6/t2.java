/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import android.content.Context;

/** Initializes on a background thread. */
public class t2 extends s2_2 {
    public t2(v2_2 mobileAds, Context context, int unused) {
        super(mobileAds, context, unused);
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import android.content.Context;

/** Request converter. */
public class d4_2 {
    public static final d4_2 a = new d4_2();

    public m2_2 a(Context context, m2_2 request) {
        return request;
    }
}

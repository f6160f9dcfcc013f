/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

import android.graphics.drawable.Drawable;

/** NativeAd.Image: b = its drawable. */
public class k40 {
    public Drawable b;
}

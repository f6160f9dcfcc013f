/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

import android.content.Context;

/** Flags. */
public class lr {
    public static final fr C8 = new fr();
    public static final fr D8 = new fr();

    public static void c(Context context) {
    }
}

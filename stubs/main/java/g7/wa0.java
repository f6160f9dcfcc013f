/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

import android.os.Handler;
import android.os.Looper;

/** UI handler. */
public class wa0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}

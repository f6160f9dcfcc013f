/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package f6;

import android.app.Activity;
import android.content.Context;

/** InterstitialAd: b = load (the load fails once, posted to the main looper), c = set content callback, e = show. */
public abstract class a_2 {
    public static void b(Context context, String unitId, v5.e_2 request, b_2 callback) {
        new android.os.Handler(context.getMainLooper()).post(() -> callback.l(new v5.j_2("No fill")));
    }

    public abstract void c(com.google.android.gms.ads.FullScreenContentCallback callback);

    public abstract void e(Activity activity);

    public void show(Activity activity) {
        e(activity);
    }
}

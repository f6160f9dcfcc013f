/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package m6;

import android.content.Context;

import callbacks.LoadCallback;

/** RewardedAd: b = load (the load fails once, posted to the main looper). */
public abstract class b_2 {
    public static void b(Context context, String unitId, v5.e_2 request, LoadCallback callback) {
        new android.os.Handler(context.getMainLooper()).post(() -> callback.onLoadFailed(new v5.j_2("No fill")));
    }
}

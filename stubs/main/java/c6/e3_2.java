/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** The native ad loader: each request fails once, posted to the main looper. */
public class e3_2 {
    private final w3_2 listener;

    public e3_2(w3_2 listener) {
        this.listener = listener;
    }

    public e3_2(f3_2 unused) {
        this((w3_2) null);
    }

    /**
     * Never requests an ad; it only posts the listener's failure, whereas the real SDK's loader
     * asks the ad network and may deliver an ad.
     */
    public void N3(m2_2 request) throws RemoteException {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::fail);
        }
    }

    public void c1(m2_2 request, int count) throws RemoteException {
        N3(request);
    }
}

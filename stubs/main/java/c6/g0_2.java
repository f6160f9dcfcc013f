/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import android.os.RemoteException;

/** AdLoader builder: F1 = forNativeAd, w0 = withAdListener, A0 = withNativeAdOptions, b = build. */
public class g0_2 {
    private w3_2 listener;

    /**
     * The callback is dropped, so no native ad ever reaches it, unlike the real builder.
     */
    public void F1(g7.m40 loaded) throws RemoteException {
    }

    public void w0(w3_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void A0(g7.xt options) throws RemoteException {
    }

    public e3_2 b() throws RemoteException {
        return new e3_2(listener);
    }
}

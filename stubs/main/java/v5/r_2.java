/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package v5;

import android.os.RemoteException;

import c6.m2_2;

/** Runs AdLoader.loadAd off the calling thread. */
public class r_2 implements Runnable {
    private final d_2 loader;
    private final m2_2 request;

    public r_2(d_2 loader, m2_2 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.c.N3(loader.a.a(loader.b, request));
        } catch (RemoteException ignored) {
        }
    }
}

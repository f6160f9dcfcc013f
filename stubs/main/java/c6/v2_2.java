/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import sdk.SdkStatus;
import sdk.StatusListener;

/** MobileAds internals: c() the instance, b the waiting listeners, c initializing, d initialized. */
public class v2_2 {
    private static final v2_2 INSTANCE = new v2_2();
    public final Object a = new Object();
    public final List<StatusListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Client f = new Client();

    public static v2_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
    }

    /** Tells every waiting listener that initialization is complete. */
    public void b() {
        synchronized (a) {
            for (StatusListener listener : b) {
                listener.onStatus(new SdkStatus());
            }
            b.clear();
        }
    }

    /** Initializes (nothing to set up here). */
    public void e(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        b();
    }

    public static class Client {
        public void U2(u2_2 listener) throws RemoteException {
        }

        public void K3(g7.o10 adapterCreator) throws RemoteException {
        }
    }
}

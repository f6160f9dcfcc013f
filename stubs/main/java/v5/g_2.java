/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package v5;

import android.content.Context;
import android.widget.FrameLayout;

import c6.w3_2;

/** AdView (banner): a = loadAd; the load fails once, posted to the main looper. */
public class g_2 extends FrameLayout {
    private c_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        post(() -> {
            if (listener != null) {
                new w3_2(listener).fail();
            }
        });
    }
}

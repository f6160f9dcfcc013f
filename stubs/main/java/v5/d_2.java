/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package v5;

import android.content.Context;

import c6.d4_2;
import c6.e3_2;

/** AdLoader: a = request converter, b = context, c = the loader that requests the ads. */
public class d_2 {
    public final d4_2 a;
    public final Context b;
    public final e3_2 c;

    public d_2(Context context, e3_2 loader, d4_2 converter) {
        this.b = context;
        this.c = loader;
        this.a = converter;
    }
}

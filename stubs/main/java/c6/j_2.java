/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import android.content.Context;

/** Factory of the native AdLoader builder. */
public class j_2 {
    public j_2(n_2 api, Context context, String unitId, g7.o10 adapterCreator) {
    }

    public Object d(Context context, boolean unused) {
        return new g0_2();
    }
}

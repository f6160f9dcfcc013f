/*
 * Rounds to the nearest pixel: 16 dp at density 2.625 gives 42 px.
 */
package app.util;

import android.content.Context;

/** dp to px. */
public class DpUtils {
    public static int toPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

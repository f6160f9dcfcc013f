/* Stand-in for OneSignal (not served here): push registration does nothing. */
package com.onesignal;

import android.content.Context;

/** OneSignal: g = log level, f_4 = visual log level, B = initWithContext, S = setAppId. */
public class g3_2 {
    public static int g;
    public static int f_4;

    public static void B(Context context) {
    }

    public static void S(String appId) {
    }
}

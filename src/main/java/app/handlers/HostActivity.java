/*
 * Wraps an Activity in a final field so that callbacks can reach it later.
 */
package app.handlers;

import android.app.Activity;

/** The activity that starts an intent once the ad closes. */
public class HostActivity {
    public final Activity activity;

    public HostActivity(Activity activity) {
        this.activity = activity;
    }
}

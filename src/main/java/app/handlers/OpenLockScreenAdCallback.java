/*
 * Opens the lock screen activity once the ad shown before it is closed. It reaches the main
 * activity through the permission state holder's parent.
 */
package app.handlers;

import android.content.Intent;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityLockScreen;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;

/** Launches GALActivityLockScreen once the ad is closed. */
public final class OpenLockScreenAdCallback implements com.DallaNor.AdmobAds.AdCloseListener {
    public final GALActivityMain.LockScreenCallback.PermissionStateHolder host;

    /**
     * host must have a non-null parent whose activity is set, or onClosed throws.
     */
    public OpenLockScreenAdCallback(GALActivityMain.LockScreenCallback.PermissionStateHolder host) {
        this.host = host;
    }

    @Override // AdmobAds.AdCloseListener
    public final void onClosed() {
        GALActivityMain.LockScreenCallback.PermissionStateHolder host = this.host;
        GALActivityMain activity = host.parent.activity;
        // The main activity itself starts the lock screen, and the main activity stays open.
        activity.startActivity(new Intent(activity, GALActivityLockScreen.class));
    }
}

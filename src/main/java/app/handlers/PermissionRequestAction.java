/*
 * Close callback that SplashDelayedRunnable gives to showFullScreenAd. It asks Dexter for read and
 * write external storage permission and sends the outcome to a PermissionsListener for the same
 * splash activity.
 */
package app.handlers;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySplash;
import com.karumi.dexter.Dexter;
import com.DallaNor.AdmobAds;

import java.util.Objects;

public final class PermissionRequestAction implements AdmobAds.AdCloseListener {
    public final SplashDelayedRunnable launcher;

    public PermissionRequestAction(SplashDelayedRunnable launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClosed() {
        GALActivitySplash splashActivity = this.launcher.splashActivity;
        Objects.requireNonNull(splashActivity);
        try {
            // check() only starts the request; the outcome arrives later on the listener, not as a
            // return value.
            Dexter.withContext(splashActivity)
                    .withPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    ).withListener(new PermissionsListener(splashActivity)).check();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}

/*
 * Runnable posted two seconds after the splash config result; it asks the ad helper for a
 * full-screen ad with argument 1 and a PermissionRequestAction as close callback.
 */
package app.handlers;


import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySplash;

public class SplashDelayedRunnable implements Runnable {
    public final GALActivitySplash splashActivity;

    public SplashDelayedRunnable(GALActivitySplash splash) {
        this.splashActivity = splash;
    }

    @Override
    public void run() {
        AdmobAds admobAds = AdmobAds.getInstance(this.splashActivity);
        admobAds.showFullScreenAd(1, new PermissionRequestAction(this));
    }
}

/*
 * When the ad-close callback fires, opens the main screen, starting it from the activity reached
 * through the stored PermissionsListener's outer reference; the Intent names GALActivityMain
 * explicitly by class.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityStart;

public final class MainNavigationListener implements AdmobAds.AdCloseListener {

    public final GALActivityStart.SplashTask.PermissionsListener listener;

    public MainNavigationListener(GALActivityStart.SplashTask.PermissionsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClosed() {
        listener.outer.activity.startActivity(new Intent(listener.outer.activity, GALActivityMain.class));
    }
}

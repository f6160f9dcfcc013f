/*
 * Opens the settings screen once the ad shown before it is closed. It uses the main activity held
 * by the click listener.
 */
package app.handlers;

import android.content.Intent;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySettings;

/** Opens the GALActivitySettings screen once the ad is closed. */
public final class OpenSettingsAdCallback implements com.DallaNor.AdmobAds.AdCloseListener {
    public final GALActivityMain.SettingsClickListener host;

    public OpenSettingsAdCallback(GALActivityMain.SettingsClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClosed() {
        GALActivityMain activity = this.host.activity;
        // The main activity stays open, so going back from settings returns to it.
        activity.startActivity(new Intent(activity, GALActivitySettings.class));
    }
}

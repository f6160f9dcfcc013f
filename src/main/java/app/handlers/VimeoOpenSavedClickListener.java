/*
 * Opens the saved-files screen from the Vimeo screen through the shared ad object, with the
 * navigation attached as its close listener.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVimeo;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMySaved;

import java.util.Objects;

public class VimeoOpenSavedClickListener implements View.OnClickListener {

    private final GALActivityDownVimeo activity;

    public VimeoOpenSavedClickListener(GALActivityDownVimeo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GALActivityDownVimeo vimeo = this.activity;
        Objects.requireNonNull(vimeo);
        Intent intent = new Intent(vimeo, GALActivityMySaved.class);

        // AdmobAds is obtained as a shared instance, so setting its closeListener replaces any
        // listener stored earlier.
        AdmobAds admobAds = AdmobAds.getInstance(vimeo);

        // The listener is assigned before closeDialog is called, so it is in place whatever
        // closeDialog triggers.
        admobAds.closeListener = new ActivityLaunchCallback(vimeo, intent, 0);

        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        admobAds.closeDialog();
    }
}

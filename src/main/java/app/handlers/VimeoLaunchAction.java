/*
 * Ad-close callback that opens GALActivityDownVimeo from the main activity with two extras:
 * VideoHost.VIMEO and the activity's sharedText under its copyIntentKey.
 */
package app.handlers;

import android.content.Intent;

import app.gallery.VideoHost;
import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVimeo;

import java.util.Objects;

public final class VimeoLaunchAction implements AdmobAds.AdCloseListener {
    public final GALActivityDownMain mainActivity;

    public VimeoLaunchAction(GALActivityDownMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClosed() {
        GALActivityDownMain mainActivity = this.mainActivity;
        Objects.requireNonNull(mainActivity);
        Intent intent = new Intent(mainActivity, GALActivityDownVimeo.class);
        // Stored under a null key, so the receiving screen has to read it with null as the key
        // too.
        intent.putExtra((String) null, VideoHost.VIMEO);
        intent.putExtra(mainActivity.copyIntentKey, mainActivity.sharedText);
        mainActivity.startActivity(intent);
    }
}

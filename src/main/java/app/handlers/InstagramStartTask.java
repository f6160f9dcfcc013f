/*
 * Opens a prepared intent from the Instagram download screen once an ad closes.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;

public final class InstagramStartTask implements AdmobAds.AdCloseListener {

    private final GALActivityDownInstagram activity;
    private final Intent intent;

    public InstagramStartTask(GALActivityDownInstagram activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        // The intent is started from the stored activity, so this task must not outlive that
        // activity.
        this.activity.startActivity(this.intent);
    }
}

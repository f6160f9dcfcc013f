package app.handlers;

import android.content.Intent;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMySaved;

/** Starts the given intent from GALActivityMySaved once the ad is closed. */
public final class StartIntentAdCallback implements com.DallaNor.AdmobAds.AdCloseListener {
    public final GALActivityMySaved activity;
    public final Intent intent;

    public StartIntentAdCallback(GALActivityMySaved activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * The intent starts only after the ad closes, from the activity passed in.
     */
    @Override // AdmobAds.AdCloseListener
    public final void onClosed() {
        this.activity.startActivity(this.intent);
    }
}

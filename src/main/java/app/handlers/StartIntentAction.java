/*
 * Ad-close callback set by MySavedClickListener; onClosed starts the stored intent, which targets
 * GALActivityMySaved, from that listener's GALActivityDownFacebook.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;

public final class StartIntentAction implements AdmobAds.AdCloseListener {
    public final MySavedClickListener launcher;
    public final Intent intent;

    public StartIntentAction(MySavedClickListener launcher, Intent intent) {
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        this.launcher.facebookActivity.startActivity(this.intent);
    }
}

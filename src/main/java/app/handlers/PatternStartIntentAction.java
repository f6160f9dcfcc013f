/*
 * Ad-close callback that starts a given intent from the activity field of an
 * OpenMySavedClickListener, so the target screen is fixed when the listener builds it.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;

public final class PatternStartIntentAction implements AdmobAds.AdCloseListener {
    public final OpenMySavedClickListener launcher;
    public final Intent intent;

    public PatternStartIntentAction(OpenMySavedClickListener launcher, Intent intent) {
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        this.launcher.activity.startActivity(this.intent);
    }
}

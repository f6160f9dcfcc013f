/*
 * Starts a prepared Intent once an ad-close callback fires, launching it from whichever screen was
 * stored as the target. The mode given at construction decides how that target is cast, so the two
 * must match.
 */
package app.handlers;

import android.content.Intent;

import app.gallery2.WhatsStatusFragment;
import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVimeo;

public final class ActivityLaunchCallback implements AdmobAds.AdCloseListener {

    public final int mode;
    public final Object target;
    public final Intent intent;

    public ActivityLaunchCallback(Object target, Intent intent, int mode) {
        this.mode = mode;
        this.target = target;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        // Mode 0 treats target as GALActivityDownVimeo and every other mode as
        // WhatsStatusFragment; a target of the other type fails with ClassCastException here.
        switch (mode) {
            case 0:
                ((GALActivityDownVimeo) target).startActivity(intent);
                break;
            default:
                ((WhatsStatusFragment) target).startActivity(intent);
                break;
        }

    }
}

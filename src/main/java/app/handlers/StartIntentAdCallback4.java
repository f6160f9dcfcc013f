/*
 * Starts a stored intent when an ad closes. Kind 0 launches from the save task's edit activity and
 * then closes that activity. Any other kind launches from the status fragment.
 */
package app.handlers;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;

import app.gallery2.WhatsBusinessStatusFragment;

/** Starts the given intent from its host once the ad is closed. */
public final class StartIntentAdCallback4 implements com.DallaNor.AdmobAds.AdCloseListener {
    public final int kind;
    public final Object target;
    public final Intent intent;

    /**
     * target must be a GALActivityEditImage.SaveImageTask for kind 0 and a
     * WhatsBusinessStatusFragment otherwise, or the cast in onClosed throws.
     */
    public StartIntentAdCallback4(Object target, Intent intent, int kind) {
        this.kind = kind;
        this.target = target;
        this.intent = intent;
    }

    @Override // AdmobAds.AdCloseListener
    public final void onClosed() {
        switch (this.kind) {
            case 0:
                GALActivityEditImage.SaveImageTask target = (GALActivityEditImage.SaveImageTask) this.target;
                target.activity.startActivity(this.intent);
                // The editor finishes only after the new activity has been started, so back does
                // not return to it.
                target.activity.finish();
                return;
            default:
                Fragment fragment = (WhatsBusinessStatusFragment) this.target;
                // The fragment launches the intent itself and stays as it is.
                fragment.startActivity(this.intent);
                return;
        }
    }
}

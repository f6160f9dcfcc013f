/*
 * Starts a stored intent when an ad closes. The integer kind tells it how to read the stored host:
 * kind 0 starts the intent from the download main activity, and every other value starts it from
 * the context of a media holder's owner.
 */
package app.handlers;

import android.content.Intent;

import app.gallery.ui.MediaAdapter.InstagramMediaHolder;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;

/** Starts the given intent from its host once the ad is closed. */
public final class StartIntentAdCallback2 implements com.DallaNor.AdmobAds.AdCloseListener {
    public final int kind;
    public final Object target;
    public final Intent intent;

    /**
     * target must match kind: for kind 0 a GALActivityDownMain, for anything else an
     * InstagramMediaHolder. A mismatch throws ClassCastException in onClosed.
     */
    public StartIntentAdCallback2(Object target, Intent intent, int kind) {
        this.kind = kind;
        this.target = target;
        this.intent = intent;
    }

    @Override // AdmobAds.AdCloseListener
    public final void onClosed() {
        switch (this.kind) {
            case 0:
                GALActivityDownMain target = (GALActivityDownMain) this.target;
                target.startActivity(this.intent);
                return;
            default:
                InstagramMediaHolder holder = (InstagramMediaHolder) this.target;
                // The intent is started from the owner's context, not from the holder.
                holder.owner.context.startActivity(this.intent);
                return;
        }
    }
}

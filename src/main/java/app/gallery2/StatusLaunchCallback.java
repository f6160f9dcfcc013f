/*
 * Starts the stored intent from the stored WhatsappStatusFragment when AdmobAds reports the ad
 * closed; both references are fixed at construction.
 */
package app.gallery2;

import android.content.Intent;

import com.DallaNor.AdmobAds;

public final class StatusLaunchCallback implements AdmobAds.AdCloseListener {

    public StatusLaunchCallback(WhatsappStatusFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        WhatsappStatusFragment fragment = this.fragment;
        Intent intent = this.intent;
        int index = WhatsappStatusFragment.INITIAL_INDEX;
        fragment.startActivity(intent);
    }

    public final WhatsappStatusFragment fragment;
    public final Intent intent;
}

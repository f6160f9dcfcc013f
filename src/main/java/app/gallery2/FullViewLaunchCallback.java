/*
 * Holds an image status fragment and an Intent fixed at construction, and starts that activity
 * from the fragment when AdmobAds reports the ad closed.
 */
package app.gallery2;

import android.content.Intent;

import com.DallaNor.AdmobAds;

public final class FullViewLaunchCallback implements AdmobAds.AdCloseListener {

    public FullViewLaunchCallback(WhatsStatusImageFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        WhatsStatusImageFragment fragment = this.fragment;
        Intent intent = this.intent;
        int index = WhatsStatusImageFragment.DEFAULT_INDEX;
        fragment.startActivity(intent);
    }

    public final WhatsStatusImageFragment fragment;
    public final Intent intent;
}

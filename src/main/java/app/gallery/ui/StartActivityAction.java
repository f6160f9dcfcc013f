/*
 * Carries the intent prepared by VideoPlayClickListener together with that listener. When onClosed
 * is called, it starts the intent from the activity of that listener's adapter.
 */
package app.gallery.ui;

import android.content.Intent;

import com.DallaNor.AdmobAds;

// Starts the video player once the ad has been closed
public final class StartActivityAction implements AdmobAds.AdCloseListener {
    public final VideoPlayClickListener item;
    public final Intent intent;

    public StartActivityAction(VideoPlayClickListener videoPlayClickListener, Intent intent) {
        this.item = videoPlayClickListener;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        this.item.adapter.activity.startActivity(this.intent);
    }
}

/*
 * Ad close callback that starts the stored intent from VideoAdapter's activity; VideoAdapter
 * installs it on AdmobAds before opening the player.
 */
package app.gallery.ui;

import android.content.Intent;

import com.DallaNor.AdmobAds;

public final class StartActivityAction2 implements AdmobAds.AdCloseListener {

    private final VideoAdapter clickListener;
    private final Intent intent;

    public StartActivityAction2(VideoAdapter c, Intent i) {
        this.clickListener = c;
        this.intent = i;
    }

    @Override
    public final void onClosed() {
        clickListener.activity.startActivity(intent);
    }
}

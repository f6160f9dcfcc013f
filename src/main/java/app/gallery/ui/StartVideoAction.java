/*
 * Ad close callback that starts the stored player intent from ImagePagerAdapter's activity; that
 * adapter installs it before opening a video.
 */
package app.gallery.ui;

import android.content.Intent;

import com.DallaNor.AdmobAds;

public final class StartVideoAction implements AdmobAds.AdCloseListener {

    private final ImagePagerAdapter clickListener;
    private final Intent intent;

    public StartVideoAction(ImagePagerAdapter c, Intent i) {
        this.clickListener = c;
        this.intent = i;
    }

    @Override
    public final void onClosed() {
        clickListener.activity.startActivity(intent);
    }
}

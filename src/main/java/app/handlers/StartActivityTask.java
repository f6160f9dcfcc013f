/*
 * Starts a prepared intent from the slideshow activity held by the launching listener once an ad
 * closes.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;

public final class StartActivityTask implements AdmobAds.AdCloseListener {

    private final GALActivityImageSlideshow.LaunchClickListener owner;
    private final Intent intent;

    public StartActivityTask(GALActivityImageSlideshow.LaunchClickListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        // The activity is read through the owner when the ad closes, not copied at construction.
        this.owner.activity.startActivity(this.intent);
    }
}

/*
 * Starts a prepared intent from a slideshow fragment's host activity once an ad closes.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;

public final class SlideshowStartTask implements AdmobAds.AdCloseListener {

    private final GALActivityImageSlideshow.SlideshowImageFragment.StartClickListener owner;
    private final Intent intent;

    public SlideshowStartTask(GALActivityImageSlideshow.SlideshowImageFragment.StartClickListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        // The owner's activity field holds a fragment, so requireActivity supplies the context; it
        // throws if the fragment is no longer attached.
        this.owner.activity.requireActivity().startActivity(this.intent);
    }
}

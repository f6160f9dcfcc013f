/*
 * Moves the slideshow pager to the next index, wrapping to the start, then posts the shared
 * slideRunnable on slideHandler again after slideDelay milliseconds so the advance repeats.
 */
package app.handlers;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;

public class SlideshowAutoAdvanceRunnable implements Runnable {

    public final GALActivityImageSlideshow slideshow;

    public SlideshowAutoAdvanceRunnable(GALActivityImageSlideshow slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void run() {
        // Wrap around to the first slide after the last one
        if (slideshow.slideshowStartIndex + 1 >= GALActivityImageSlideshow.slideImages.size()) {
            // With 5 images, index 4 gives 4 + 1 >= 5 and resets to 0; an empty list also lands on
            // 0.
            slideshow.slideshowStartIndex = 0;
        } else {
            slideshow.slideshowStartIndex++;
        }
        slideshow.pager.setCurrentItem(slideshow.slideshowStartIndex);
        GALActivityImageSlideshow.slideHandler.postDelayed(GALActivityImageSlideshow.slideRunnable, slideshow.slideDelay);
    }
}

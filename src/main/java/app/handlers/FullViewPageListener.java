/*
 * Keeps GALActivityDownFullView2.currentPosition in step with the ViewPager, so actions reading
 * that field act on the page the user settled on.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView2;

public class FullViewPageListener implements ViewPager.OnPageChangeListener {
    public final GALActivityDownFullView2 activity;

    public FullViewPageListener(GALActivityDownFullView2 activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress needs no tracking; only the final selection matters.
     */
    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }
}

/*
 * Pager listener that records the selected page index in the full-view activity's currentPosition
 * field and ignores scroll progress and scroll-state changes.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView;

public class FullViewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GALActivityDownFullView fullViewActivity;

    public FullViewPageChangeListener(GALActivityDownFullView view) {
        this.fullViewActivity = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs each time a new page becomes selected, so code reading currentPosition sees the
        // page in view.
        fullViewActivity.currentPosition = position;
    }
}

/*
 * Changes nothing, so pages show the pager's plain side-by-side slide.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** No effect: pages slide side by side. */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
    }
}

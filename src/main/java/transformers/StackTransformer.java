/*
 * Pages on the right are held in place against the slide, while pages on the left slide off
 * normally.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages stack on top of each other. */
public class StackTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}

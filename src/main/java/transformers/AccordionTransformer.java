/*
 * Narrows a page toward its outer edge by its distance from centre, e.g. position 0.25 keeps 75%
 * of the width pinned at the right edge.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages fold like an accordion. */
public class AccordionTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}

/*
 * Turns each page about its top centre around the vertical axis, 30 degrees per step: positive for
 * left pages, negative for right, e.g. ±0.5 gives 15 and -15.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages tilt like a tablet turned in the hand. */
public class TabletTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        view.setTranslationX(0);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0);
        view.setRotationY(rotation);
    }
}

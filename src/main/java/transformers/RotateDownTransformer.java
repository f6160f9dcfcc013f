/*
 * Turns each page about its bottom centre by 18.75 degrees per step (-15 times -1.25), so position
 * 1 tilts 18.75 degrees clockwise.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages swing down from the bottom edge. */
public class RotateDownTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight());
        view.setRotation(-15f * position * -1.25f);
    }
}

/*
 * Turns each page about its top centre by -15 degrees per step and clears any translation, so
 * position 1 tilts 15 degrees anticlockwise.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages swing up from the top edge. */
public class RotateUpTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(-15f * position);
    }
}

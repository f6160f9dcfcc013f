/*
 * Turns each page about its edge nearest the centre at mid-height, 90 degrees per step, e.g. -0.5
 * gives -45 degrees about the right edge.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages turn on the outside of a cube. */
public class CubeOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }
}

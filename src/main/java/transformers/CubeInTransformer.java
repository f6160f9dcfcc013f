/*
 * Turns each page about its edge nearest the centre, -90 degrees per step, e.g. 0.5 turns -45
 * degrees about the left edge.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages turn on the inside of a cube. */
public class CubeInTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }
}

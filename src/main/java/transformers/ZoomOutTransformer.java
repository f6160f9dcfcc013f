/*
 * Scales a page about its centre to 1 + |position|, so it grows as it leaves, and sets alpha to 1
 * - |position|, e.g. 0.5 gives 150% at half alpha; beyond one step it is hidden.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages zoom out while they turn. */
public class ZoomOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float scale = 1f + Math.abs(position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}

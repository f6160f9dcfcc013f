/*
 * Within one step the page scales about its centre to 1 - |position|, e.g. 0.25 gives 75%; alpha
 * works out to 2 - scale there and is 0 beyond a full step.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The incoming page zooms in. */
public class ZoomInTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}

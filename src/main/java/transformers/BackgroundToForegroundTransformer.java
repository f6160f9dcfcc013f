/*
 * Pages on the left keep full size but move a further page-width per step, e.g. -0.5 shifts them
 * half a width.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The incoming page grows from the background. */
public class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // On the right the scale is |1 - position|, e.g. 0.5 gives half size, shifted back 0.125
        // of the width.
        float scale = Math.min(position < 0 ? 1f : Math.abs(1f - position), 1f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setTranslationX(position < 0 ? view.getWidth() * position : -view.getWidth() * position * 0.25f);
    }
}

/*
 * Pages on the right keep full size and move a further width per step, while pages on the left
 * shrink to |1 + position| and are pulled back a quarter of their offset, e.g. -0.5 gives half
 * size, shifted 0.125 width.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The outgoing page shrinks into the background. */
public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float height = view.getHeight();
        float width = view.getWidth();
        float scale = Math.min(position > 0 ? 1f : Math.abs(1f + position), 1f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        view.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }
}

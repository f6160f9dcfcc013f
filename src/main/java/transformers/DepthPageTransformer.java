/*
 * Only a page strictly between 0 and 1 fades, is held in place against the slide and shrinks from
 * 1 to 0.75. Every other position resets all four values, since the same view comes back at other
 * positions.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The outgoing page fades and shrinks into the depth. */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position > 0 && position < 1) {
            view.setAlpha(1 - position);
            view.setTranslationX(view.getWidth() * -position);
            float scale = 0.75f + 0.25f * (1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }
}

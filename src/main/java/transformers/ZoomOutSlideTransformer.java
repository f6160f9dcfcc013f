/*
 * Within one step a page shrinks to 1 - |position| but never below 0.85, shifts by horzMargin
 * minus half vertMargin (mirrored per side), and fades from 1 at full size to 0.5 at 0.85, e.g.
 * position 0.1 gives scale 0.9 and alpha about 0.67; further pages are left as they are.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages shrink and fade while they slide. */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position >= -1 && position <= 1) {
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            float vertMargin = view.getHeight() * (1 - scale) / 2;
            float horzMargin = view.getWidth() * (1 - scale) / 2;
            view.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }
}

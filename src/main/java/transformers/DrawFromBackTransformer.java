/*
 * Pages a full step or more from centre are hidden. A page on the right fades, is held in place
 * against the slide and shrinks toward half size as position nears 1, while the centre and left
 * pages are reset.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The incoming page is drawn out from behind. */
public class DrawFromBackTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position <= -1 || position >= 1) {
            view.setAlpha(0);
            return;
        }
        if (position > 0) {
            view.setAlpha(1 - position);
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(1 - position * 0.5f);
            view.setScaleY(1 - position * 0.5f);
        } else {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }
}

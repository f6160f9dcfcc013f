/*
 * Cancels the slide and turns each page 180 degrees per step about its vertical axis, hiding it
 * once |position| reaches 0.5 so its back never shows.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages flip around their vertical axis. */
public class FlipHorizontalTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setCameraDistance(view.getWidth() * 20f);
        view.setRotationY(180f * position);
        view.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}

/*
 * Cancels the slide and turns each page 180 degrees per step about its horizontal axis, with the
 * camera distance taken from the height; it shows only below |position| 0.5.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages flip around their horizontal axis. */
public class FlipVerticalTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setCameraDistance(view.getHeight() * 20f);
        view.setRotationX(180f * position);
        view.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}

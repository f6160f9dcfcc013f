/*
 * Draws one icon centred on a point near a corner of the selected sticker and remembers that point
 * and radius, so hit can later test touches against where the icon was last drawn; action holds
 * what a touch on it does.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;

/** An icon on a corner of the selected sticker (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom). */
public class StickerIcon {
    public static final int SIZE_DP = 28;
    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public Action action;
    public float x, y, radius;

    /** What touching the icon does; an icon that acts on a tap alone needs only onActionUp. */
    public interface Action {
        default void onActionDown(GAL_StickerView view, MotionEvent event) {
        }

        default void onActionMove(GAL_StickerView view, MotionEvent event) {
        }

        void onActionUp(GAL_StickerView view, MotionEvent event);
    }

    public StickerIcon(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    /**
     * False until draw has run, because radius is still 0; the touch area is 1.3 times the drawn
     * radius, so an icon of radius 20 answers within 26.
     */
    public boolean hit(float px, float py) {
        return radius > 0 && Math.hypot(px - x, py - y) <= radius * 1.3f;
    }
}

/*
 * Keeps a sticker's placement matrix, flip flag, visible flag and alpha, and maps its local box
 * (0,0 to width,height) onto the layer. Drawing, the mapped bounds, corners and centre, and hit
 * testing all read the one matrix, so a change to it moves all of them together. Subclasses supply
 * only the size and the content.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** One sticker on the sticker layer: placed by its matrix, with an opacity and a visible flag. */
public abstract class StickerView {
    public final Matrix matrix = new Matrix();
    public boolean visible = true;
    public boolean flipped;
    private int alpha = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates (0,0 to width,height). */
    protected abstract void drawContent(Canvas canvas);

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        // Saving and restoring keeps this sticker's matrix and flip from reaching whatever is
        // drawn after it.
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // Mirrors about x = width/2 in local coordinates, so a 100-wide sticker maps 0 to 100
            // and stays in its own box; the mapped bounds and the hit test ignore this flag.
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The sticker's box on the layer. */
    public RectF getMappedBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    /** The corners on the layer: left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public float[] getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch point is mapped back into local coordinates, so a turned sticker is tested
        // against its real box rather than its wider upright bounds.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}

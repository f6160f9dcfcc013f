/*
 * Wraps a Drawable as a DrawableResource, reports its runtime class and an estimated byte size,
 * and leaves the drawable untouched when recycled.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

/**
 * A decoded drawable that its caller still owns: recycling it frees nothing.
 */
public class DrawableHolder extends DrawableResource<Drawable> {

    public DrawableHolder(Drawable drawable) {
        super(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    /**
     * A 10 by 20 drawable counts as 800 bytes. A side of -1, meaning no intrinsic size, can make
     * the product negative, and the max lifts it to 1.
     */
    @Override
    public int getSize() {
        // Four bytes a pixel, and never less than one.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}

/*
 * Wraps a non-null Drawable as a Glide resource that hands out copies and warms up bitmaps before
 * drawing. get returns a new Drawable built from the constant state when one exists, and otherwise
 * the held instance itself. initialize calls prepareToDraw on the bitmap of a BitmapDrawable or on
 * the first frame of a GIF, and does nothing for other types.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {

    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            // noinspection unchecked
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        Object drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}

package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import g3.s;
import g3.w_2;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements w_2, s {

    public final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable is rejected here, so get and initialize never see null.
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public T get() {
        // With a constant state every call returns a new drawable sharing that state. Without one,
        // all callers share this instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            // noinspection unchecked
            return (T) constantState.newDrawable();
        }
    }

    /**
     * Only bitmap-backed drawables are prepared; other types are left alone.
     */
    @Override
    public void initialize() {
        Object drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof r3.c_2) {
            ((r3.c_2) drawable).b().prepareToDraw();
        }
    }
}

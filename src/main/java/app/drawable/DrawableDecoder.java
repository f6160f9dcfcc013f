package app.drawable;

import android.graphics.drawable.Drawable;

import app.options.h_2;
import app.options.j_2;

import g3.w_2;

import java.io.IOException;

/**
 * A simple {@link j_2} that wraps non-null {@link Drawable}s in a
 * {@link DrawableHolder}.
 */
public class DrawableDecoder implements j_2 {

    @Override
    public boolean a(Object source, h_2 options) throws IOException {
        // Accepts every source. A non-Drawable source then fails with ClassCastException in b.
        return true;
    }

    @Override
    public w_2 b(Object source, int width, int height, h_2 options)
            throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source gives null, not a holder.
        return drawable != null ? new DrawableHolder(drawable) : null;
    }

}

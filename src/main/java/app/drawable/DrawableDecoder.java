package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * A simple {@link ResourceDecoder} that wraps non-null {@link Drawable}s in a
 * {@link DrawableHolder}.
 */
public class DrawableDecoder implements ResourceDecoder {

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Accepts every source. A non-Drawable source then fails with ClassCastException in decode.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options)
            throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source gives null, not a holder.
        return drawable != null ? new DrawableHolder(drawable) : null;
    }

}

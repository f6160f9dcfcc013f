/*
 * Receives one bitmap once an asynchronous render completes.
 */
package editor;

import android.graphics.Bitmap;

/** Told the rendered bitmap. */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}

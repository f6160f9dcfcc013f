/* Stand-in for the CGE renderer (android-gpuimage-plus, a native library not served here): filters are
 * recorded, and result bitmaps are copies of the input. */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public static LoadImageCallback loadImageCallback;
    public static Object loadImageArg;

    /** Loads the images that filter configs name. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageArg = arg;
    }

    /** A copy of the bitmap (the config is not rendered). */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        // Ignores config and intensity, unlike the library, which renders the filter chain.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}

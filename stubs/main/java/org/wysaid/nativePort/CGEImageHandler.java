/* Stand-in for the CGE renderer (android-gpuimage-plus, a native library not served here): filters are
 * recorded, and result bitmaps are copies of the input. */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/** Off-screen filtering of one bitmap. */
public class CGEImageHandler {
    public Bitmap source;
    public String config = "";
    public final float[] intensities = new float[16];

    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void setFilterIntensityAtIndex(float intensity, int index, boolean process) {
        intensities[index] = intensity;
    }

    public void processFilters() {
    }

    /**
     * Returns an unfiltered copy of source, unlike the library, which returns the rendered result.
     */
    public Bitmap getResultBitmap() {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Frees the handler's image. */
    public void release() {
        source = null;
    }
}

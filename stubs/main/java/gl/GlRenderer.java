/* Stand-in for the CGE renderer (android-gpuimage-plus, a native library not served here): filters are
 * recorded, and result bitmaps are copies of the input. */
package gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * The GL image view: shows the source fitted in the view. filter is its image handler, intensity
 * the pending value, queueCapacity how many renders may be queued (under lock).
 */
public class GlRenderer extends ImageView {
    public CGEImageHandler filter;
    public float intensity = 1f;
    public final Object lock = new Object();
    public int queueCapacity = 1;

    public GlRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        filter = new CGEImageHandler();
        filter.initWithBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        if (filter != null) {
            filter.setFilterWithConfig(config);
        }
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void queueEvent(Runnable runnable) {
        // Runs the task on the UI thread through post, unlike GLSurfaceView.queueEvent, which runs
        // it on the GL thread.
        post(runnable);
    }

    public void requestRender() {
        invalidate();
    }

    /** Where the image is drawn inside the view. */
    public static class Viewport {
        public final int x, y, width, height;

        Viewport(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    public Viewport getRenderViewport() {
        if (filter == null || filter.source == null || getWidth() == 0 || getHeight() == 0) {
            return new Viewport(0, 0, getWidth(), getHeight());
        }
        float scale = Math.min(getWidth() / (float) filter.source.getWidth(), getHeight() / (float) filter.source.getHeight());
        int w = Math.round(filter.source.getWidth() * scale);
        int h = Math.round(filter.source.getHeight() * scale);
        return new Viewport((getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
    }

    /** Told the rendered result. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        post(() -> callback.get(filter == null ? null : filter.getResultBitmap()));
    }
}

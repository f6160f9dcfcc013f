/*
 * Runs a CGE blur over the bitmap in an image holder on a background thread, then sets the result
 * as the background of the collage puzzle view. onPreExecute shows the loading state.
 * doInBackground creates a native handler, runs the filter and releases the handler. onPostExecute
 * hides the loading state and wraps the returned bitmap in a drawable.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import background.BackgroundAdapter;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;

import filter.FilterConfig;

import java.text.MessageFormat;

import org.wysaid.nativePort.CGEImageHandler;

import perf.PerfTracker;

/**
 * Background task that applies the CGE @blur filter to the given image and sets the result as the collage background.
 */
public class BlurFilterTask extends AsyncTask {
    public final GALActivityCollageMaker activity;
    public final BackgroundAdapter.ImageHolder request;

    public BlurFilterTask(GALActivityCollageMaker activity, BackgroundAdapter.ImageHolder imageHolder) {
        this.activity = activity;
        this.request = imageHolder;
    }

    @Override
    public void onPreExecute() {
        this.activity.showLoading(true);
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        // The holder's drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) this.request.drawable).getBitmap();
        FilterConfig.Preset[] presets = FilterConfig.presets;
        PerfTracker tracker = PerfTracker.getInstance();
        // The tracker is started before the native work and stopped after it, so it times the
        // whole filter pass.
        tracker.start();
        CGEImageHandler cGEImageHandler = new CGEImageHandler();
        cGEImageHandler.initWithBitmap(bitmap);
        // This formats to the config string "@blur lerp 0.5".
        cGEImageHandler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "0.5"));
        cGEImageHandler.processFilters();
        Bitmap resultBitmap = cGEImageHandler.getResultBitmap();
        // The result bitmap is read out before the handler is released.
        cGEImageHandler.release();
        tracker.stop();
        return resultBitmap;
    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        this.activity.showLoading(false);
        this.activity.puzzleView.setBackground(new BitmapDrawable(this.activity.getResources(), bitmap));
    }
}

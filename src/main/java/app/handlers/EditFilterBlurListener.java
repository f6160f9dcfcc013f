/*
 * Maps a seek bar position to the intensity of the selected adjustment in the edit screen, queues
 * a GL render with that value, and asks the editor view for a new filtered bitmap.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import adjust.AdjustAdapter;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;

import editor.BitmapCallback;
import filter.FilterLayer;
import gl.GlRenderer;
import gl.RenderTask;

import java.util.Objects;

/** Applies the seek-bar value to the selected adjustment and refreshes the edited bitmap. */
public class EditFilterBlurListener implements SeekBar.OnSeekBarChangeListener {
    public final GALActivityEditImage activity;

    public EditFilterBlurListener(GALActivityEditImage activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        AdjustAdapter adjustAdapter = this.activity.adjustAdapter;
        // selectedIndex must be a valid position in items, or get throws.
        AdjustAdapter.FilterParams filterParams = adjustAdapter.items.get(adjustAdapter.selectedIndex);
        FilterLayer filterLayer = this.activity.filterManager;
        // The fraction is progress over max. For example, 25 of 100 gives 0.25.
        float maxValue = ((float) progress) / seekBar.getMax();
        Objects.requireNonNull(filterParams);
        if (filterLayer != null) {
            // The stored intensity keeps the raw fraction. The mapped value goes only to the
            // renderer.
            filterParams.intensity = maxValue;
            float intensity = 0.0f;
            if (maxValue <= 0.0f) {
                intensity = filterParams.startValue;
            } else if (maxValue >= 1.0f) {
                intensity = filterParams.endValue;
            } else if (maxValue <= 0.5f) {
                intensity = filterParams.startValue + ((filterParams.middleValue - filterParams.startValue) * maxValue * 2.0f);
            } else {
                intensity = filterParams.endValue + ((1.0f - maxValue) * 2.0f * (filterParams.middleValue - filterParams.endValue));
            }
            int i = filterParams.index;
            GlRenderer glRenderer = filterLayer.renderer;
            // With no filter set on the renderer, the intensity is neither stored nor rendered.
            if (glRenderer.filter != null) {
                glRenderer.intensity = intensity;
                boolean canQueue = false;
                synchronized (glRenderer.lock) {
                    // A render is only queued while capacity is left
                    if (glRenderer.queueCapacity > 0) {
                        glRenderer.queueCapacity -= 1;
                        canQueue = true;
                    }
                }
                if (canQueue) {
                    // The task is queued outside the lock. Only the capacity check and decrement
                    // happen under it.
                    glRenderer.queueEvent(new RenderTask(glRenderer, i, true));
                }
            }
        }
        // A filtered bitmap is requested even when filterLayer is null.
        this.activity.photoEditorView.requestFilteredBitmap(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The bitmap callback may arrive off the UI thread, so the view update is posted
                // to it.
                EditFilterBlurListener.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EditFilterBlurListener.this.activity.photoEditorView.setBitmap(bitmap);
                    }
                });
            }
        });
    }
}

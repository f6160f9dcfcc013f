/*
 * Scales seek bar progress to a filter intensity on the editor view, then shows the filtered
 * bitmap the view returns. Each change to the slider triggers a new filter request.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;

import editor.BitmapCallback;

/** Sets the photo-editor view's filter intensity from the seek-bar progress as a percentage (same as EditFilterIntensityListener). */
public class EditFilterIntensityListener2 implements SeekBar.OnSeekBarChangeListener {
    public final GALActivityEditImage activity;

    public EditFilterIntensityListener2(GALActivityEditImage activity) {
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
        // This reads progress as a percentage: 80 gives 0.8, and it assumes a bar maximum of 100
        // for a range of 0 to 1.
        this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
        this.activity.photoEditorView.requestFilteredBitmap(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Any thread switch is left to the editor view. The callback sets the bitmap
                // directly on whatever thread calls it.
                EditFilterIntensityListener2.this.activity.photoEditorView.setBitmap(bitmap);
            }
        });
    }
}

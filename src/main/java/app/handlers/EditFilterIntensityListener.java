/*
 * Scales seek bar progress to a filter intensity on the editor view, then asks for the filtered
 * bitmap and shows it when it is ready.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;

import editor.BitmapCallback;

/** Sets the photo-editor view's filter intensity from the seek-bar progress as a percentage. */
public class EditFilterIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final GALActivityEditImage activity;

    public EditFilterIntensityListener(GALActivityEditImage activity) {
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
        // Progress is read as a percentage, so 50 becomes 0.5. A bar with a max above 100 would
        // give values over 1.
        this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
        this.activity.photoEditorView.requestFilteredBitmap(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The bitmap is set from inside the callback with no switch to the UI thread. That
                // works only if the callback is already delivered on the UI thread.
                EditFilterIntensityListener.this.activity.photoEditorView.setBitmap(bitmap);
            }
        });
    }
}

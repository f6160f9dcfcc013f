/*
 * Sets the alpha of the selected sticker on the image edit screen from a seek bar.
 */
package app.handlers;

import android.widget.SeekBar;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;

import sticker.StickerView;

/** Applies the seek-bar opacity to whichever sticker is currently selected. */
public class EditStickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final GALActivityEditImage activity;

    public EditStickerOpacityListener(GALActivityEditImage activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The current sticker is fetched on each change, so changing the selection retargets the
        // slider.
        StickerView currentSticker = this.activity.stickerView.getCurrentSticker();
        if (currentSticker != null) {
            // Raw progress is used as the alpha, and a null sticker makes the move a no-op.
            currentSticker.setAlpha(progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

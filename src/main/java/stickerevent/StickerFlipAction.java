/*
 * On release, the selected sticker's flipped flag toggles, the view redraws, and a set operation
 * listener is told; the flag takes effect in StickerView.draw, so the matrix stays unchanged.
 */
package stickerevent;

import android.view.MotionEvent;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;

import sticker.StickerIcon;

/** Tapping the icon mirrors the sticker left to right. */
public class StickerFlipAction implements StickerIcon.Action {
    @Override
    public void onActionUp(GAL_StickerView view, MotionEvent event) {
        if (view.handlingSticker != null) {
            view.handlingSticker.flipped = !view.handlingSticker.flipped;
            view.invalidate();
            if (view.operationListener != null) {
                view.operationListener.onStickerFlipped(view.handlingSticker);
            }
        }
    }
}

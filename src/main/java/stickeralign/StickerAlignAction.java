/*
 * On release, shifts the selected sticker sideways by the layer's midpoint minus its mapped centre
 * x, e.g. width 1080 and centre 400 moves it 140, keeping its height.
 */
package stickeralign;

import android.view.MotionEvent;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;

import sticker.StickerIcon;

/** Tapping the icon moves the sticker to the middle of the layer, left to right. */
public class StickerAlignAction implements StickerIcon.Action {
    @Override
    public void onActionUp(GAL_StickerView view, MotionEvent event) {
        if (view.handlingSticker != null) {
            view.handlingSticker.matrix.postTranslate(view.getWidth() / 2f - view.handlingSticker.getMappedCenter()[0], 0);
            view.invalidate();
        }
    }
}

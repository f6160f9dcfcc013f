/*
 * On release, the selected sticker goes to the operation listener's double-tap callback; nothing
 * happens without both a listener and a selected sticker.
 */
package stickeredit;

import android.view.MotionEvent;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;

import sticker.StickerIcon;

/** Tapping the icon edits the sticker, as a double tap does. */
public class StickerEditAction implements StickerIcon.Action {
    @Override
    public void onActionUp(GAL_StickerView view, MotionEvent event) {
        if (view.operationListener != null && view.handlingSticker != null) {
            view.operationListener.onStickerDoubleTapped(view.handlingSticker);
        }
    }
}

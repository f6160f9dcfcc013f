/*
 * On release, removeCurrentSticker is called on the view directly, with no check here for a
 * selected sticker.
 */
package stickerevent;

import android.view.MotionEvent;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;

import sticker.StickerIcon;

/** Tapping the icon removes the sticker. */
public class StickerDeleteAction implements StickerIcon.Action {
    @Override
    public void onActionUp(GAL_StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}

/*
 * Every move while the icon is held goes to the view's zoomAndRotateCurrentSticker, and release
 * reports the finished zoom to the operation listener when both it and a selected sticker exist.
 */
package stickerevent;

import android.view.MotionEvent;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;

import sticker.StickerIcon;

/** Dragging the icon scales and turns the sticker about its centre. */
public class StickerScaleAction implements StickerIcon.Action {
    /**
     * Overridden empty, so touch down starts nothing here.
     */
    @Override
    public void onActionDown(GAL_StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(GAL_StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(GAL_StickerView view, MotionEvent event) {
        if (view.operationListener != null && view.handlingSticker != null) {
            view.operationListener.onStickerZoomFinished(view.handlingSticker);
        }
    }
}

/*
 * Hands a finished bitmap from the editor back to its caller by writing it into index zero of the
 * array the caller passed in.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.graphics.Bitmap;


public class BitmapCallback implements editor.BitmapCallback {
    public final Bitmap[] bitmaps;

    public BitmapCallback(GALActivityEditImage.ApplyEffectTask applyEffectTask, Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public void onBitmapReady(final Bitmap saveBitmap) {
        bitmaps[0] = saveBitmap;
    }
}

/*
 * Receives the media scanner's completion callback, which passes the scanned file's path and its
 * content URI.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(GALActivityCollageMaker.CollageMakerCallback lockScreenCallback) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}

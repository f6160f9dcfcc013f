/*
 * Scan-completion callback for MediaScannerConnection that takes no action when a scan ends. Two
 * shared instances serve separate callers and differ only in mode, and each mode returns straight
 * away.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener slideshowScanListener = new MediaScanListener(0);
    public static final MediaScanListener actionModeScanListener = new MediaScanListener(1);

    public final int mode;

    public MediaScanListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Neither caller needs to do anything once the scan has finished.
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}

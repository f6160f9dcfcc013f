/*
 * A shared no-op listener for media scans whose completion needs no handling; one INSTANCE serves
 * every caller.
 */
package app.gallery2;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListener INSTANCE = new EmptyScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan completes
    }
}

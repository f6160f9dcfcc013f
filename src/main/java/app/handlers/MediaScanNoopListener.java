/*
 * Shared scan-completion callback that only reads GALActivityFolderImageVideoList.loaderArgs into
 * a local, which starts that class's static initialisation if it has not run.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityFolderImageVideoList;

public final class MediaScanNoopListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanNoopListener INSTANCE = new MediaScanNoopListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Bundle folderArgs = GALActivityFolderImageVideoList.loaderArgs;
    }
}

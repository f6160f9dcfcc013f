/*
 * Shared stateless scan callback that, on completion, reads the static
 * GALActivityImageSlideshow.slideImages into a local, which starts that class's initialisation if
 * it has not yet run.
 */
package app.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;

import java.util.ArrayList;

public final class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ImageScanListener INSTANCE = new ImageScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ArrayList<GAL_ModelImage> slideImages = GALActivityImageSlideshow.slideImages;
    }
}

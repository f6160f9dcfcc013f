/*
 * Selection listener for the hidden-file grid whose onSelectionStarted does nothing; the activity
 * passed in is not kept.
 */
package app.handlers;

import app.gallery.ui.MediaGridAdapter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityHiddenFileList;

public class NoOpHiddenFileCallback implements MediaGridAdapter.SelectionListener {
    public NoOpHiddenFileCallback(GALActivityHiddenFileList hiddenFileActivity) {
    }

    @Override
    public void onSelectionStarted() {
    }
}

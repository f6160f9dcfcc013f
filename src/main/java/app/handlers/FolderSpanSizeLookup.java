/*
 * Span lookup for the folder media grid that asks the activity's mediaGridAdapter for the view
 * type on each call, so that adapter must be set before the grid lays out; every other type takes
 * a single span.
 */
package app.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityFolderImageVideoList;

public class FolderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GALActivityFolderImageVideoList folderActivity;

    public FolderSpanSizeLookup(GALActivityFolderImageVideoList folderActivity) {
        this.folderActivity = folderActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // items of view type 1 take three spans
        return folderActivity.mediaGridAdapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}

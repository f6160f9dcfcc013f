/*
 * Span lookup for the hidden-file media grid; each call asks the activity's mediaGridAdapter for a
 * view type, so that adapter must exist before layout, and every type other than 1 takes one span.
 */
package app.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityHiddenFileList;

public class HiddenFileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GALActivityHiddenFileList hiddenFileActivity;

    public HiddenFileSpanSizeLookup(GALActivityHiddenFileList hiddenFileActivity) {
        this.hiddenFileActivity = hiddenFileActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // items of view type 1 take three spans
        return this.hiddenFileActivity.mediaGridAdapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}

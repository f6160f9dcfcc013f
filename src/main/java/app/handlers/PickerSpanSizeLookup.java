package app.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;

/** Gives items of view type 1 a span of three cells and all others a span of one. */
public class PickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GALActivityPhotoPickerCollage activity;

    public PickerSpanSizeLookup(GALActivityPhotoPickerCollage activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // A type-1 item takes three cells, which fills a whole row only when the grid has three
        // spans.
        return this.activity.imageAdapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}

/*
 * Highlights the tapped thumbnail. It sets the adapter's selectedIndex to the stored position and
 * passes that index to the picker activity through refreshImageCount. It then rebinds all rows so
 * the marker moves and selectedPath updates.
 */
package app.gallery.ui;

import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;

public class PreviewSelectClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final int position;

    public PreviewSelectClickListener(PreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PreviewAdapter previewAdapter = this.adapter;
        int index = this.position;
        previewAdapter.selectedIndex = index;
        ((GALActivityPhotoPickerCollage) previewAdapter.listener).refreshImageCount(index);
        this.adapter.notifyDataSetChanged();
    }
}

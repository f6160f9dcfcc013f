/*
 * Removes a tapped image from the shared selection, keeps the highlight on a valid entry, and
 * closes the screen once no images remain. It removes entries matching the tapped path and reports
 * each removed index to the picker activity. It then moves selectedIndex either to the new last
 * entry or to wherever selectedPath now sits.
 */
package app.gallery.ui;

import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;

public class PreviewRemoveClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final int position;

    public PreviewRemoveClickListener(PreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int selected = 0;
        for (int i = 0; i < GALActivityPhotoPickerCollage.selectedImages.size(); i++) {
            // Matches by path value against the entry currently at the tapped position.
            if (GALActivityPhotoPickerCollage.selectedImages.get(i).equals(GALActivityPhotoPickerCollage.selectedImages.get(this.position))) {
                GALActivityPhotoPickerCollage.selectedImages.remove(i);
                ((GALActivityPhotoPickerCollage) this.adapter.listener).refreshImageCount(i);
                // Records the removed index, which decides below how the highlight moves.
                selected = i;
            }
        }
        if (GALActivityPhotoPickerCollage.selectedImages.size() > 0) {
            // The removed image was the last one and highlighted, so the highlight moves to the new
            // last entry. For example, with 4 images, removing index 3 highlights index 2.
            if (selected == GALActivityPhotoPickerCollage.selectedImages.size() && selected == this.adapter.selectedIndex) {
                this.adapter.selectedIndex = GALActivityPhotoPickerCollage.selectedImages.size() - 1;
            } else if (selected != this.adapter.selectedIndex) {
                for (int index = 0; index < GALActivityPhotoPickerCollage.selectedImages.size(); index++) {
                    if (GALActivityPhotoPickerCollage.selectedImages.get(index).equals(this.adapter.selectedPath)) {
                        this.adapter.selectedIndex = index;
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Once the list is empty, the hosting activity is closed instead of showing an empty
        // strip.
        this.adapter.activity.finish();
    }
}

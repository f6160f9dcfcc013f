package app.handlers;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;

import picker.PickerCallback;

/**
 * Refreshes the picker previews and the "Images : NN" counter as the collage selection changes.
 */
public class ImageCountUpdater implements PickerCallback {
    public final GALActivityPhotoPickerCollage activity;

    public ImageCountUpdater(GALActivityPhotoPickerCollage activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        this.activity.previewAdapter.notifyDataSetChanged();
        // %02d pads to two digits: 5 shows "Images : 05", while 123 keeps three digits.
        this.activity.imagesText.setText("Images : " + String.format("%02d", count));
    }
}

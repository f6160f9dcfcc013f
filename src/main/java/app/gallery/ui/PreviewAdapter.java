/*
 * Lists the images chosen in the collage photo picker as thumbnails, with one entry highlighted as
 * selected. The data is not held here: the count and paths come from the static selectedImages
 * list of GALActivityPhotoPickerCollage, which the remove and select click listeners also change.
 * selectedIndex marks the highlighted row, and selectedPath remembers its path so a removal can
 * find it again after indexes shift.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;
import com.misanex.hdgallery.gallery2020.R;

public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public PreviewListener listener;
    /**
     * Starts at 0, so the first image is highlighted until another one is chosen.
     */
    public int selectedIndex = 0;
    /**
     * Refreshed on every bind from selectedIndex; PreviewRemoveClickListener reads it to relocate
     * the highlight after a removal.
     */
    public String selectedPath = "";

    public PreviewAdapter(Activity activity, PreviewListener image_picker_crop) {
        this.activity = activity;
        this.listener = image_picker_crop;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_preview_image, parent, false));
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        // Only the row at selectedIndex shows the selection marker; other rows use GONE so the
        // marker takes no space.
        if (position == this.selectedIndex) {
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedView.setVisibility(View.GONE);
        }
        // Reads the selected entry, not this row's, so selectedIndex must be within the list
        // whenever any row binds.
        this.selectedPath = GALActivityPhotoPickerCollage.selectedImages.get(this.selectedIndex);
        // Glide loads this row's path into the thumbnail, with the request tied to the activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(this.activity).load(GALActivityPhotoPickerCollage.selectedImages.get(position)).into(viewHolder.imageView);
        viewHolder.removeView.setOnClickListener(new PreviewRemoveClickListener(this,position));
        viewHolder.itemView.setOnClickListener(new PreviewSelectClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return GALActivityPhotoPickerCollage.selectedImages.size();
    }

    /**
     * Has no methods; both click listeners cast it to GALActivityPhotoPickerCollage, so that
     * activity must be the one passed in.
     */
    public interface PreviewListener {
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView removeView;
        public View selectedView;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            this.selectedView = itemView.findViewById(R.id.v_selected_image);
            this.removeView = (ImageView) itemView.findViewById(R.id.iv_remove);
        }
    }
}

/*
 * Shows photos and videos, with a play icon on videos and a check on selected items, and turns
 * null entries into native ad rows. Selection lives in each model's isselected flag and in
 * selectedImages, which toggle keeps in step and clearSelection empties. isSelectionMode is
 * static, so a long press in one grid puts every grid into selection mode. Opening an item fills
 * the slideshow's static fields before starting it.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.R;

import java.util.ArrayList;

/**
 * The photo grid. A tap opens the item in the viewer (mode "normal" or "hidden"); a long press
 * starts the selection, and while it lasts a tap selects or deselects. A null item is a native ad
 * row (view type 1) that takes the whole width.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static boolean isSelectionMode;
    public final Activity activity;
    public ArrayList<GAL_ModelImage> items;
    /**
     * Holds the same model objects as items, not copies, so flags set through it show in the grid.
     */
    public ArrayList<GAL_ModelImage> selectedImages = new ArrayList<>();
    public final String mode;
    public final SelectionListener listener;

    /** Told when a long press starts the selection. */
    public interface SelectionListener {
        void onSelectionStarted();
    }

    public MediaGridAdapter(Activity activity, ArrayList<GAL_ModelImage> items, String mode, SelectionListener listener) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        this.listener = listener;
    }

    public void clearSelection() {
        for (GAL_ModelImage image : selectedImages) {
            // The flags are reset before the list is emptied, because the grid draws each check
            // mark from its model's flag.
            image.isselected = false;
        }
        selectedImages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries, such as those that insertAdSlots adds, become ad rows.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View row = inflater.inflate(R.layout.gal_ad_native, parent, false);
            // The ad loads once, when the row view is made rather than on each bind, so a recycled
            // ad row keeps its ad.
            AdmobAds.getInstance(activity).showNativeAd(row.findViewById(R.id.ad_native), 4);
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return new MediaHolder(inflater.inflate(R.layout.gal_item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows have nothing to bind for each position, so binding stops here.
        if (!(holder instanceof MediaHolder)) {
            return;
        }
        MediaHolder mediaHolder = (MediaHolder) holder;
        GAL_ModelImage image = items.get(position);
        Glide.with(activity).load(image.thumb_img).into(mediaHolder.thumb);
        // Type 3 is the media store's video type and the only one that shows the play icon.
        mediaHolder.play.setVisibility(image.media_type == 3 ? View.VISIBLE : View.GONE);
        mediaHolder.check.setVisibility(image.isselected ? View.VISIBLE : View.GONE);
        mediaHolder.itemView.setOnClickListener(v -> {
            if (isSelectionMode) {
                toggle(image);
            } else {
                open(image);
            }
        });
        mediaHolder.itemView.setOnLongClickListener(v -> {
            // A long press turns selection on and flips this item, so long-pressing an item that
            // is already selected deselects it. The listener is told on every long press.
            isSelectionMode = true;
            toggle(image);
            listener.onSelectionStarted();
            return true;
        });
    }

    void toggle(GAL_ModelImage image) {
        image.isselected = !image.isselected;
        if (image.isselected) {
            selectedImages.add(image);
        } else {
            selectedImages.remove(image);
        }
        // Redraws every row rather than one, so the check marks always match the flags.
        notifyDataSetChanged();
    }

    /** Opens the viewer on this item, with the list's media (ad rows left out). */
    void open(GAL_ModelImage image) {
        // Ad rows are dropped first, so the viewer's list and index count media only. For example,
        // a tap at grid position 9, after an ad at 8, becomes index 8.
        ArrayList<GAL_ModelImage> media = new ArrayList<>();
        for (GAL_ModelImage item : items) {
            if (item != null) {
                media.add(item);
            }
        }
        GALActivityImageSlideshow.slideImages = media;
        GALActivityImageSlideshow.currentPosition = media.indexOf(image);
        GALActivityImageSlideshow.currentMode = mode;
        activity.startActivity(new Intent(activity, GALActivityImageSlideshow.class));
    }

    public static class MediaHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final View play;
        public final View check;

        public MediaHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivThumb);
            play = itemView.findViewById(R.id.ivPlay);
            check = itemView.findViewById(R.id.ivCheck);
        }
    }
}

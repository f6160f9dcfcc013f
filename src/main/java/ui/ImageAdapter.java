/*
 * Binds picker paths to grid cells, with null entries as native ad rows of view type 1. Selection
 * lives in the static GALActivityPhotoPickerCollage.selectedImages, so it is shared with that
 * activity and survives rebinding. A tap toggles a path in it, refreshes that one cell and reports
 * the new count to callback. In "gridChange" mode a tap instead stores the path in
 * GALActivityCollageMaker.replacementPath and finishes the hosting activity.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;
import com.misanex.hdgallery.gallery2020.R;

import java.util.ArrayList;

import picker.PickerCallback;
import utils.SettingsManager;

/**
 * The picker's photo grid: a tap picks or unpicks a photo (its tick shows), or, when one collage
 * piece is being replaced, hands that photo to the collage maker. A null item is an ad row.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public ArrayList<String> items;
    public final PickerCallback callback;

    public ImageAdapter(Context context, ArrayList<String> items, PickerCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 makes onCreateViewHolder inflate the ad layout; type 0 inflates the media cell.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row = inflater.inflate(viewType == 1 ? R.layout.gal_ad_native : R.layout.gal_item_media, parent, false);
        if (viewType == 1) {
            // The ad loads once, when the row is created rather than on each bind; context must be
            // an Activity or this cast throws.
            AdmobAds.getInstance((Activity) context).showNativeAd(row.findViewById(R.id.ad_native), 4);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = items.get(position);
        if (path == null) {
            // Ad rows need no binding.
            return;
        }
        Glide.with(context).load(path).into((ImageView) holder.itemView.findViewById(R.id.ivThumb));
        // The media cell's play icon is always hidden for these rows.
        holder.itemView.findViewById(R.id.ivPlay).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.ivCheck).setVisibility(GALActivityPhotoPickerCollage.selectedImages.contains(path) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The mode is read on every tap, so a change saved while the grid is open takes effect
            // at once.
            if (SettingsManager.getInstance().getGridMode(context).equalsIgnoreCase("gridChange")) {
                GALActivityCollageMaker.replacementPath = path;
                ((Activity) context).finish();
                return;
            }
            // remove returns false when the path wasn't picked, so one call both unpicks and
            // detects a new pick: tapping a picked photo drops it, and tapping again adds it back.
            if (!GALActivityPhotoPickerCollage.selectedImages.remove(path)) {
                GALActivityPhotoPickerCollage.selectedImages.add(path);
            }
            notifyItemChanged(position);
            callback.onSelectionChanged(GALActivityPhotoPickerCollage.selectedImages.size());
        });
    }
}

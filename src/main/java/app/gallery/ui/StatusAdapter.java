/*
 * Binds a list of status entries in which null marks an ad row. The view type decides which layout
 * onCreateViewHolder inflates, and onBindViewHolder fills only the non-null rows, so ad rows are
 * fully set up when they are created.
 */
package app.gallery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Model.GAL_ModelWhatsappStatus;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.ArrayList;

import listeners.StatusItemListener;

/**
 * A grid of status files: thumbnail, a play mark on videos; a tap tells the listener the position
 * and file. A null item is a native ad row (view type 1).
 */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<GAL_ModelWhatsappStatus> items;
    public final StatusItemListener listener;

    public StatusAdapter(Activity activity, ArrayList<GAL_ModelWhatsappStatus> items, StatusItemListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get type 1 and everything else gets 0; onCreateViewHolder relies on exactly
        // these two values.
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
            // The native ad is requested here, once per created holder, because binding returns
            // early for null rows and never touches the ad again.
            AdmobAds.getInstance(activity).showNativeAd(row.findViewById(R.id.ad_native), 1);
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.gal_item_d_whatsapp_view, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GAL_ModelWhatsappStatus item = items.get(position);
        if (item == null) {
            return;
        }
        Glide.with(activity).load(item.getUri()).into((ImageView) holder.itemView.findViewById(R.id.ivThumb));
        holder.itemView.findViewById(R.id.ivDownload).setVisibility(View.GONE);
        // The play mark depends only on a case-sensitive ".mp4" suffix, so "clip.MP4" or any other
        // video type shows no mark.
        holder.itemView.findViewById(R.id.ivPlay).setVisibility(item.getFileName().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        // The lambda keeps the position from this bind and builds the File from the item's path
        // when the row is tapped.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, new File(item.getPath())));
    }
}

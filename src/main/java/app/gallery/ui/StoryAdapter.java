/*
 * Shows story items as a grid of thumbnails. Each thumbnail comes from the first image candidate's
 * URL, and a play icon appears on items with media type 2. Each bind attaches two click handlers.
 * StoryDownloadClickListener saves the item. FileClickListener reports the position, together with
 * a File made from the thumbnail URL, to the StatusItemListener.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.ItemModel;
import com.misanex.hdgallery.gallery2020.GAL_Utils.GAL_SquareImageView;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.List;

import listeners.StatusItemListener;

/**
 * Uses the raw Adapter type, so onBindViewHolder must cast to StoryViewHolder, the only holder
 * onCreateViewHolder makes.
 */
public class StoryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<ItemModel> items;
    /**
     * Receives row clicks through FileClickListener, which reads it from this public field.
     */
    public StatusItemListener listener;

    public StoryAdapter(Activity activity, List<ItemModel> items, StatusItemListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public GAL_SquareImageView thumbView;
        public ImageView downloadView;
        public ImageView playView;

        public StoryViewHolder(View itemView) {
            super(itemView);

            thumbView = (GAL_SquareImageView) itemView.findViewById(R.id.ivThumb);
            downloadView = (ImageView) itemView.findViewById(R.id.ivDownload);
            playView = itemView.findViewById(R.id.ivPlay);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        StoryViewHolder my_holder = (StoryViewHolder) holder;
        final ItemModel item = items.get(position);
        // The thumbnail URL is wrapped in a File only to pass it to the click listener. This line
        // sits outside the try, so an item without image candidates throws from bind.
        final File file = new File(items.get(position).getImageversions2().getCandidates().get(0).getUrl());
        try {
            // Media type 2 gets the play overlay; recycled rows need the GONE branch to hide an
            // icon left from a video.
            if (item.getMediatype() == 2) {
                my_holder.playView.setVisibility(View.VISIBLE);
            } else {
                my_holder.playView.setVisibility(View.GONE);
            }
            // Load errors here are only printed, leaving the overlay state already set.
            Glide.with(activity).load(item.getImageversions2().getCandidates().get(0).getUrl()).into(my_holder.thumbView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both listeners are replaced on every bind, so a recycled row always reports its current
        // item and position.
        my_holder.downloadView.setOnClickListener(new StoryDownloadClickListener(StoryAdapter.this, item));
        my_holder.itemView.setOnClickListener(new FileClickListener(StoryAdapter.this, position, file));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single layout serves every row, so viewType is ignored.
        return new StoryAdapter.StoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_d_whatsapp_view,
                parent, false));
    }
}

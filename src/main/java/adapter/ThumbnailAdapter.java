/*
 * Shows one square filter preview per bitmap in thumbs and, on a tap, hands the entry of names at
 * the same position to the FilterCallback. Both lists are read by the same index, so names needs
 * at least as many entries as thumbs, while getItemCount follows thumbs alone.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adjust.FilterCallback;

/** A strip of filter previews; a tap applies that filter. */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Bitmap> thumbs;
    public final FilterCallback listener;
    public final Context context;
    public final List<String> names;

    public ThumbnailAdapter(List<Bitmap> thumbs, FilterCallback listener, Context context, List<String> names) {
        this.thumbs = thumbs;
        this.listener = listener;
        this.context = context;
        this.names = names;
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // The side is 72 density-independent pixels turned into real pixels: at density 2.0,
        // Math.round(144.0) gives 144. The padding below is in raw pixels.
        int size = Math.round(72 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(4, 4, 4, 4);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(thumbs.get(position));
        // The name at this position is what onFilterSelected receives as its config string.
        holder.itemView.setOnClickListener(v -> listener.onFilterSelected(names.get(position)));
    }
}

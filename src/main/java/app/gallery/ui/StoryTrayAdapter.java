/*
 * Shows one row per TrayModel with its user's name and profile picture, and passes a tap on a row
 * straight to the TrayClickListener with that row's TrayModel; the adapter itself opens nothing.
 */
package app.gallery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.TrayModel;
import com.misanex.hdgallery.gallery2020.R;

import java.util.List;

/** The Instagram users with stories: picture and name; a tap opens that user's stories. */
public class StoryTrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<TrayModel> trays;
    public final TrayClickListener listener;

    public interface TrayClickListener {
        void onTrayClick(TrayModel tray);
    }

    public StoryTrayAdapter(Activity activity, List<TrayModel> trays, TrayClickListener listener) {
        this.activity = activity;
        this.trays = trays;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any trays arrive.
        return trays == null ? 0 : trays.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is ignored.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_d_user_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding assumes a non-null list and that each tray has a user; a tray without one fails
        // here.
        TrayModel tray = trays.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvUserName)).setText(tray.getUser().getUsername());
        Glide.with(activity).load(tray.getUser().getProfilepicurl()).into((ImageView) holder.itemView.findViewById(R.id.ivStory));
        // The click passes on the TrayModel captured at bind time.
        holder.itemView.setOnClickListener(v -> listener.onTrayClick(tray));
    }
}

/*
 * Binds each GAL_ModelFolderImage to a row with its first file as the cover, its name and its file
 * count. A tap starts the screen given by target, with the folder path as the "uri" extra. target
 * and layout are protected hooks, so a subclass can reuse this binding with another screen or row
 * layout.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityFolderImageVideoList;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelFolderImage;
import com.misanex.hdgallery.gallery2020.R;

import java.util.ArrayList;

/** The album grid: cover, name and count of each folder; a tap opens the folder's photos and videos. */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public final Activity activity;
    public final ArrayList<GAL_ModelFolderImage> folders;

    public FolderAdapter(Activity activity, ArrayList<GAL_ModelFolderImage> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    /** The screen a tapped folder opens. */
    protected Class<?> target() {
        return GALActivityFolderImageVideoList.class;
    }

    protected int layout() {
        return R.layout.gal_item_folder;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries report type 1, but onCreateViewHolder ignores the type and inflates
        // layout() for both.
        return folders.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(layout(), parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        GAL_ModelFolderImage folder = folders.get(position);
        // Glide loads the cover from the file path off the main thread and ties the request to the
        // activity's lifecycle.
        Glide.with(activity).load(folder.firstFilePath).into(holder.thumb);
        holder.name.setText(folder.name);
        holder.count.setText(String.valueOf(folder.size));
        // A new Intent is built on each tap, with the folder's path under the key "uri".
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, target()).putExtra("uri", folder.path)));
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;
        public final TextView count;

        public FolderHolder(View itemView) {
            super(itemView);
            // The row layout must contain these three ids; a missing one leaves its field null,
            // and binding then throws.
            thumb = itemView.findViewById(R.id.ivThumb);
            name = itemView.findViewById(R.id.tvFolderName);
            count = itemView.findViewById(R.id.tvCount);
        }
    }
}

/*
 * Lists story owners as rows of a circular profile picture and a name, and forwards a row tap to a
 * UserStoryHandler. Binding reads the owner's name from story_bucket_owner and the picture URI
 * from the owner's profile_picture object of the node at that position. The picture is loaded with
 * Glide. The click listener looks the node up again by position in the same nodes list, so the
 * list must not change between bind and tap without a rebind.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.story.UserStoryHandler;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.NodeModel;
import com.misanex.hdgallery.gallery2020.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public UserStoryHandler listener;
    /**
     * May be null, which shows zero rows.
     */
    public ArrayList<NodeModel> nodes;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserStoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_d_user_list, parent, false));
    }
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserStoryViewHolder viewHolder = (UserStoryViewHolder) holder;
        NodeModel node = nodes.get(position);
        // Requires every node to have story_bucket_owner.name and owner.profile_picture.uri; a
        // missing member throws from bind.
        viewHolder.nameView.setText(node.getNodeDataModel().getStory_bucket_owner().get("name").getAsString());
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        com.google.gson.JsonObject pictureNode = node.getNodeDataModel().getOwner().getAsJsonObject("profile_picture");
        // Shows a fifth-size thumbnail first, then the full picture.
        requestManager.load(pictureNode.get("uri").getAsString()).thumbnail(0.2f).into(viewHolder.avatarView);
        // A new listener on each bind keeps the stored position in line with the node just shown.
        viewHolder.itemView.setOnClickListener(new UserStoryClickListener(this,position));

    }
    public UserStoryAdapter(Context context, ArrayList<NodeModel> nodeModels, UserStoryHandler userwiseGalletyStory) {
        this.context = context;
        this.nodes = nodeModels;
        this.listener = userwiseGalletyStory;
    }

    @Override
    public int getItemCount() {
        if (this.nodes == null) {
            return 0;
        }
        return this.nodes.size();
    }

    public class UserStoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;

        public UserStoryViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (CircleImageView) itemView.findViewById(R.id.ivStory);
            this.nameView = (TextView) itemView.findViewById(R.id.tvUserName);
        }
    }
}

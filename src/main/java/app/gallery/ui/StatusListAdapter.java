/*
 * Shows story nodes as a grid of square thumbnails, each with a play icon for videos and a
 * download icon. Each bind reads the first attachment of the node at that position: its __typename
 * decides whether the play icon shows, and its preview image URI is loaded with Glide. Play and
 * download taps go to VideoPlayClickListener and DownloadClickListener, which use this adapter for
 * its activity and act on the bound node.
 */
package app.gallery.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.NodeModel;
import com.misanex.hdgallery.gallery2020.GAL_Utils.GAL_SquareImageView;
import com.misanex.hdgallery.gallery2020.R;

import java.util.ArrayList;

public class StatusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public ArrayList<NodeModel> nodes;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_d_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        NodeModel node =  this.nodes.get(position);


        // Any failure while reading the node's JSON, such as an empty attachment list or a missing
        // uri, is printed, and the steps after it in this block are skipped.
        try {
            if (this.nodes.get(position).getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
                     viewHolder.playView.setVisibility(View.VISIBLE) ;
            } else {
                viewHolder.playView.setVisibility(View.GONE);
            }



            // Attached whatever the media type, though it can only be tapped while the icon is
            // visible.
            viewHolder.playView.setOnClickListener(new VideoPlayClickListener(this,node));

            // thumbnail(0.2f) first shows the image at a fifth of its full size while the full
            // image loads.
            com.bumptech.glide.Glide.with(activity).load(node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString()).thumbnail(0.2f).into(viewHolder.thumbView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try block so the download icon is wired even when reading the node's
        // data fails above.
        viewHolder.downloadView.setOnClickListener(new DownloadClickListener(this,node));
    }

    public StatusListAdapter(Activity context, ArrayList<NodeModel> nodeModels) {
        this.activity = context;
        this.nodes = nodeModels;
    }

    @Override
    public int getItemCount() {
        if (this.nodes == null) {
            return 0;
        }
        return this.nodes.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public GAL_SquareImageView thumbView;
        public ImageView downloadView;
        public ImageView playView;

        public StatusViewHolder(View itemView) {
            super(itemView);


            this.thumbView = (GAL_SquareImageView) itemView.findViewById(R.id.ivThumb);
            this.downloadView = (ImageView) itemView.findViewById(R.id.ivDownload);
            this.playView = (ImageView) itemView.findViewById(R.id.ivPlay);
        }
    }
}

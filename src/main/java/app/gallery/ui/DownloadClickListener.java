/*
 * Downloads the first attachment of a story node when its download icon is tapped. With no network
 * it only shows a toast. Otherwise, a __typename of Video (case ignored) selects the HD playable
 * URL and an .mp4 name, while any other type selects the preview image URI and a .png name. Both
 * are then handed to AppUtils.downloadFile with the app path suffix.
 */
package app.gallery.ui;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.MediaDataModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.NodeModel;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

public class DownloadClickListener implements View.OnClickListener {
    public final StatusListAdapter adapter;
    public final NodeModel node;

    public DownloadClickListener(StatusListAdapter statusListAdapter, NodeModel nodeModel) {
        this.adapter = statusListAdapter;
        this.node = nodeModel;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isNetworkConnected(this.adapter.activity)) {
            StatusListAdapter sl = this.adapter;
            AppUtils.showToast(sl.activity, sl.activity.getString(R.string.no_net_conn));
        } else if (this.node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
            MediaDataModel mediaData = this.node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel();
            // The name carries the current time in milliseconds, so taps at least a millisecond
            // apart produce distinct file names.
            AppUtils.downloadFile(mediaData.getPlayable_url_quality_hd(), GAL_MyApplication.appPathSuffix, this.adapter.activity, "fbstory_" + System.currentTimeMillis() + ".mp4");
        } else {
            MediaDataModel imageData = this.node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel();
            // The image URL is the string value of the uri member of the preview image JSON
            // object.
            AppUtils.downloadFile(imageData.getPreviewImage().get("uri").getAsString(), GAL_MyApplication.appPathSuffix, this.adapter.activity, "fbstory_" + System.currentTimeMillis() + ".png");
        }
    }
}

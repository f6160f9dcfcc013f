/*
 * Opens the video player for a story node by way of the ad flow. It builds an intent to
 * GALActivityDownVideoPlayer carrying the first attachment's HD playable URL as the PathVideo
 * extra. It then registers a StartActivityAction holding that intent as the ad singleton's close
 * listener and calls closeDialog.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVideoPlayer;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.MediaModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.NodeModel;

public class VideoPlayClickListener implements View.OnClickListener {
    public final StatusListAdapter adapter;
    public final NodeModel node;

    public VideoPlayClickListener(StatusListAdapter statusListAdapter, NodeModel nodeModel) {
        this.adapter = statusListAdapter;
        this.node = nodeModel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, GALActivityDownVideoPlayer.class);
        intent.putExtra("PathVideo", this.node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());

        AdmobAds admobAds = AdmobAds.getInstance(this.adapter.activity);
        // Assigned before closeDialog so the start action is in place if the close callback fires
        // during that call; it replaces any earlier close listener on the shared instance.
        admobAds.closeListener = (new StartActivityAction(this, intent));
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        admobAds.closeDialog();
    }
}

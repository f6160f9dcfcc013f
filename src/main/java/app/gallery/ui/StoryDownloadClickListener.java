/*
 * Downloads a story's media when its download button is tapped. It shows a no-connection toast
 * when AppUtils reports no network. Otherwise it passes the first video URL or first image
 * candidate URL to AppUtils.downloadFile, with a file name built from the story id.
 */
package app.gallery.ui;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.ItemModel;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

public class StoryDownloadClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final ItemModel item;

    public StoryDownloadClickListener(StoryAdapter a, ItemModel i) {
        this.adapter = a;
        this.item = i;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isNetworkConnected(adapter.activity)) {
            AppUtils.showToast(adapter.activity, adapter.activity.getString(R.string.no_net_conn));
        } else {
            String url;
            String extension;
            // media type 2 is a video story
            if (item.getMediatype() == 2) {
                // Uses the first listed version; an empty list throws here.
                url = item.getVideoversions().get(0).getUrl();
                extension = ".mp4";
            } else {
                url = item.getImageversions2().getCandidates().get(0).getUrl();
                // Images are named ".png" whatever format the URL serves.
                extension = ".png";
            }
            // The name joins prefix, id and extension: a video with id 42 is saved as
            // "story_42.mp4" under the application's download path.
            AppUtils.downloadFile(url, GAL_MyApplication.downloadPath, adapter.activity,
                    "story_" + item.getId() + extension);
        }
    }
}

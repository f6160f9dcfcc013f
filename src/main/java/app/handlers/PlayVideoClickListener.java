/*
 * Shares the file at the full-view activity's currentPosition, choosing the video share path when
 * the name contains ".mp4" and the image share path otherwise.
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView;

import java.util.Objects;

public class PlayVideoClickListener implements View.OnClickListener {
    public final GALActivityDownFullView activity;

    public PlayVideoClickListener(GALActivityDownFullView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The test is a case-sensitive substring match, so "clip.mp4.jpg" also goes to shareVideo,
        // while "clip.MP4" goes to shareImage.
        if (activity.files.get(activity.currentPosition).getName().contains(".mp4")) {
            Objects.toString(activity.files.get(activity.currentPosition));
            AppUtils.shareVideo(activity, activity.files.get(activity.currentPosition).getPath());
        } else {
            String path = activity.files.get(activity.currentPosition).getPath();
            AppUtils.shareImage(activity, path);
        }
    }
}

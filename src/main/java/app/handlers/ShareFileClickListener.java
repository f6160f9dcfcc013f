/*
 * Passes the current full-view file's path to AppUtils.shareToWhatsApp, with a video flag that is
 * true when the file name contains ".mp4" (case-sensitive).
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView;

public class ShareFileClickListener implements View.OnClickListener {

    public final GALActivityDownFullView activity;

    public ShareFileClickListener(GALActivityDownFullView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.shareToWhatsApp(activity, activity.files.get(activity.currentPosition).getPath(), activity.files.get(activity.currentPosition).getName().contains(".mp4"));
    }
}

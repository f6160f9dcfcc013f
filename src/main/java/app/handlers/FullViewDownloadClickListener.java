/*
 * Sends the viewer's current file to WhatsApp, with a flag that tells AppUtils whether it is a
 * video.
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView2;

import java.io.File;

public class FullViewDownloadClickListener implements View.OnClickListener {

    private final GALActivityDownFullView2 activity;

    private final File file;

    public FullViewDownloadClickListener(GALActivityDownFullView2 activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        GALActivityDownFullView2 activity = this.activity;
        // The path comes from the activity's list at currentPosition, while the video flag comes
        // from the file given at construction; both should refer to the same item.
        AppUtils.shareToWhatsApp(activity,
                activity.files.get(activity.currentPosition).getPath(),
                file.getName().contains(".mp4")
        );
    }
}

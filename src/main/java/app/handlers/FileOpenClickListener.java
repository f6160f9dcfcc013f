/*
 * Shares the viewer's file with other apps, as a video when its name contains ".mp4" and as an
 * image otherwise.
 */
package app.handlers;

import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView2;

import java.io.File;

import app.gallery.AppUtils;

public class FileOpenClickListener implements View.OnClickListener
{

    private final GALActivityDownFullView2 activity;
    private final File file;

    public FileOpenClickListener(GALActivityDownFullView2 activity, File file)
    {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view)
    {
        // The check looks for ".mp4" anywhere in the name, so "a.mp4.jpg" is also treated as a
        // video.
        if (file.getName().contains(".mp4"))
        {
            AppUtils.shareVideo(activity, file.getPath());
        }
        else
        {
            AppUtils.shareImage(activity, file.getPath());
        }
    }
}

/*
 * Passes a found file's url and name to AppUtils.downloadFile with the app's path suffix, using
 * the stored activity as the context.
 */
package app.fonts;

import android.app.Activity;

import com.misanex.hdgallery.gallery2020.GAL_MyApplication;

import app.gallery.AppUtils;

/** Takes the video file that a page was turned into and downloads it into the app folder. */
public class FontUtils {
    public final Activity activity;

    public FontUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once, because downloadFile does its work on its own thread.
     */
    public void onFileFound(String fileUrl, String fileName) {
        AppUtils.downloadFile(fileUrl, GAL_MyApplication.appPathSuffix, activity, fileName);
    }
}

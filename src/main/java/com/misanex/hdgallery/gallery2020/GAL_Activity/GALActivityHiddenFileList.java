/*
 * Shows the files in GAL_MyApplication.hiddenDir as a three-column grid. onCreate only binds the
 * views, and onResume, which uses them, rebuilds the whole list from disk each time, so changes
 * made on other screens appear on return. Each file becomes a GAL_ModelImage: image extensions get
 * type 1, and everything else gets type 3 plus a duration read with MediaMetadataRetriever. An
 * empty folder shows llNoData instead of the grid.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;
import app.gallery.ui.MediaGridAdapter;
import app.handlers.HiddenFileSpanSizeLookup;
import app.handlers.NoOpHiddenFileCallback;
import ads.dialog.SplashActivity;

import java.io.File;
import java.util.ArrayList;

public class GALActivityHiddenFileList extends SplashActivity {

public GridLayoutManager gridLayoutManager;
public MediaGridAdapter mediaGridAdapter;
public ArrayList<GAL_ModelImage> hiddenFiles = new ArrayList<>();
public LinearLayout llNoData;

    public RecyclerView rvHiddenList;

    @Override
    public void onResume() {
        super.onResume();
        // A new list on every resume, so entries from an earlier pass never pile up.
        this.hiddenFiles = new ArrayList<>();
        File[] listFiles = new File(GAL_MyApplication.hiddenDir).listFiles();
        for (int i = 0; i < listFiles.length; i++) {
            GAL_ModelImage image = new GAL_ModelImage();
            image.name = listFiles[i].getName();
            image.thumb_img = listFiles[i].getAbsolutePath();
            // Size is in bytes and date is lastModified in epoch milliseconds, both kept as
            // decimal strings.
            image.size = String.valueOf(listFiles[i].length());
            image.date = String.valueOf(listFiles[i].lastModified());
            File file = listFiles[i];
            String name = file.getName().toLowerCase();
            // 0 = image, 1 = video, -1 = other; everything that is not an image is handled as a video
            int fileType = (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".gif"))
                    ? 0
                    : (name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".3gp") || name.endsWith(".wmv") || name.endsWith(".mkv") || name.endsWith(".flv")) ? 1 : -1;
            // Extension matching ignores case, so "A.JPG" is an image.
            if (fileType == 0) {
                // 1 and 3 are the same image and video codes as MediaStore's media_type used by
                // the folder grid.
                image.media_type = 1;
            } else {
                image.media_type = 3;
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                // Key 9 is METADATA_KEY_DURATION, a millisecond count as a string. A file that is
                // not readable media keeps a duration of 0.
                try {
                    mediaMetadataRetriever.setDataSource(this, Uri.fromFile(listFiles[i]));
                    // If the duration key is missing, extractMetadata returns null; Long.parseLong
                    // then throws NumberFormatException, a RuntimeException, so the duration
                    // becomes 0.
                    image.duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                } catch (RuntimeException e) {
                    image.duration = 0L;
                }
                try {
                    // Each file gets its own retriever, and it is released whether or not reading
                    // succeeded.
                    mediaMetadataRetriever.release();
                } catch (java.io.IOException ignored) {
                    // release declares IOException from API 33 on; nothing is left to free.
                }
            }
            this.hiddenFiles.add(image);
        }
        ArrayList<GAL_ModelImage> list = this.hiddenFiles;
        if (list == null || list.size() == 0) {
            this.llNoData.setVisibility(View.VISIBLE);
            this.rvHiddenList.setVisibility(View.GONE);
            return;
        }
        // "hidden" puts the adapter into its hidden-files mode, with a NoOpHiddenFileCallback as
        // its callback.
        MediaGridAdapter adapter = new MediaGridAdapter(this, this.hiddenFiles, "hidden", new NoOpHiddenFileCallback(this));
        this.mediaGridAdapter = adapter;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.gridLayoutManager = layoutManager;
        // Three columns, with per-position widths decided by HiddenFileSpanSizeLookup.
        layoutManager.setSpanSizeLookup(new HiddenFileSpanSizeLookup(this));
        this.rvHiddenList.setLayoutManager(this.gridLayoutManager);
        this.rvHiddenList.setAdapter(this.mediaGridAdapter);
        this.rvHiddenList.setVisibility(View.VISIBLE);
        this.llNoData.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_hidden_file_list);
        GalleryUtils.setupBackAndTitle(this, "Hidden Files");
        this.llNoData = (LinearLayout) findViewById(R.id.llNoData);
        this.rvHiddenList = (RecyclerView) findViewById(R.id.rvHiddenList);
    }
}

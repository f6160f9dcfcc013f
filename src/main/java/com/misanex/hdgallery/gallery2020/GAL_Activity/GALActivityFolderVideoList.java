/*
 * Lists the videos that sit directly inside one folder in a vertical list, reading MediaStore's
 * video table through a CursorLoader. onCreate stores the "uri" extra in the static loaderArgs,
 * sets the title to the folder's last path segment and starts loader 11. onCreateLoader builds a
 * LIKE / NOT LIKE filter from that static bundle, and onLoadFinished maps each non-directory row
 * to a GAL_ModelImage for a VideoAdapter. This screen offers no selection or deletion.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;
import app.gallery.ui.VideoAdapter;
import ads.dialog.SplashActivity;
import text.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class GALActivityFolderVideoList extends SplashActivity implements LoaderManager.LoaderCallbacks {

public VideoAdapter videoAdapter;
public ArrayList<GAL_ModelImage> videoList = new ArrayList<>();
public LinearLayout llNoData;

public RecyclerView rvFolderVideo;

/**
 * Static, so all instances share it: each onCreate replaces it, and onCreateLoader reads it
 * instead of its bundle argument.
 */
public static Bundle loaderArgs;
public String folderName;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        this.videoList = new ArrayList<>();
        if (loader != null) {
            // An empty result closes the screen; llNoData only shows when every row was a
            // directory.
            if (cursor.getCount() == 0) {
                finish();
                return;
            }
            cursor.moveToFirst();
            do {
                if (!new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).isDirectory()) {
                    GAL_ModelImage video = new GAL_ModelImage();
                    video.date = cursor.getString(cursor.getColumnIndexOrThrow("datetaken"));
                    // The name comes from MediaStore's title column, which can differ from the
                    // file name held in _data.
                    video.name = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    video.size = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                    video.thumb_img = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    video.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                    video.isselected = false;
                    this.videoList.add(video);
                }
            } while (cursor.moveToNext());
            ArrayList<GAL_ModelImage> list = this.videoList;
            if (list == null || list.size() == 0) {
                this.rvFolderVideo.setVisibility(View.GONE);
                this.llNoData.setVisibility(View.VISIBLE);
                return;
            }
            this.videoAdapter = new VideoAdapter(this, this.videoList);
            // One video per row, scrolling vertically and not reversed.
            this.rvFolderVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.rvFolderVideo.setAdapter(this.videoAdapter);
            this.rvFolderVideo.setVisibility(View.VISIBLE);
            this.llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_folder_video_list);
        loaderArgs = new Bundle();
        this.rvFolderVideo = (RecyclerView) findViewById(R.id.rvFolderVideo);
        this.llNoData = (LinearLayout) findViewById(R.id.llNoData);
        if (getIntent().getExtras() != null) {
            loaderArgs.putString("folderpath", getIntent().getExtras().getString("uri"));
            this.folderName = new File(getIntent().getExtras().getString("uri")).getName();
        }
        GalleryUtils.setupBackAndTitle(this, this.folderName);
        // initLoader reuses loader 11 across configuration changes and delivers its last cursor
        // again.
        getLoaderManager().initLoader(11, loaderArgs, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Bundle args = loaderArgs;
        String selection = null;
        String folderPath = null;
        String[] selectionArgs = null;
        if (args != null) {
            if (args != null) {
                folderPath = args.getString("folderpath");
            }
            // videos inside the folder, excluding those in its subfolders
            selectionArgs = new String[]{StringUtils.concat("%", folderPath, "/%"), StringUtils.concat("%", folderPath, "/%/%")};
            // Example with folderPath "/sdcard/Movies": "/sdcard/Movies/a.mp4" is kept, while
            // "/sdcard/Movies/x/b.mp4" also matches the NOT LIKE pattern "%/sdcard/Movies/%/%" and
            // is dropped.
            selection = "_data LIKE ? AND _data NOT LIKE ? ";
        }
        // A null projection returns every column, which covers the _data, title, datetaken, _size
        // and duration read in onLoadFinished.
        return new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, "datetaken DESC");
    }
}

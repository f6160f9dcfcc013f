/*
 * Lists the device's video folders. A CursorLoader queries the external video store, newest first
 * by date taken. When rows arrive, each video's parent directory is looked up in the folders list:
 * a known directory gets its count raised, and a new one is added with a count of one. The
 * finished list is shown in a vertical RecyclerView.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelFolderImage;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;
import ui.FolderAdapter;

import java.io.File;
import java.util.ArrayList;

import ads.dialog.SplashActivity;

public class GALActivityVideoFolderList extends SplashActivity implements LoaderManager.LoaderCallbacks {
    public ArrayList<GAL_ModelFolderImage> folders;
    /**
     * Result of the last folder search. It is rewritten on each comparison, so after a search it
     * is true only if the loop stopped on a match.
     */
    public boolean hasMatch;
    public RecyclerView videoRecycler;

    public GALActivityVideoFolderList() {
        this.folders = new ArrayList<>();
    }

    public void onLoadFinished(Loader loader, Object data) {
        int folderIndex;
        Cursor cursor = (Cursor) data;
        this.folders = new ArrayList<>();
        this.hasMatch = false;
        // With no loader the list stays empty and the view is left alone.
        if (loader == null) {
            return;
        }
        if (cursor.getCount() != 0) {
            folders = new ArrayList<>();
            cursor.moveToFirst();
            try {
                cursor.moveToFirst();
                do {
                    int searchIndex = 0;
                    folderIndex = 0;
                    try {
                        // A row whose path is null or has no parent directory throws here, and the
                        // inner catch skips just that row.
                        File parentFile = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParentFile();
                        while (true) {
                            if (searchIndex >= this.folders.size()) {
                                break;
                            } else if (this.folders.get(searchIndex).path.equals(parentFile.getAbsolutePath())) {
                                this.hasMatch = true;
                                folderIndex = searchIndex;
                                break;
                            } else {
                                this.hasMatch = false;
                                searchIndex++;
                            }
                        }
                        if (this.hasMatch) {
                            this.folders.get(folderIndex).size++;
                        } else {
                            // The first row seen for a folder supplies its sample file, which
                            // under the date-taken descending order is its latest video. Example:
                            // /a/x.mp4, /b/y.mp4, /a/z.mp4 give /a with 2 and /b with 1, in that
                            // order.
                            GAL_ModelFolderImage folderData = new GAL_ModelFolderImage(parentFile.getAbsolutePath(), parentFile.getName(), cursor.getString(cursor.getColumnIndexOrThrow("_data")), 1, false, String.valueOf(parentFile.lastModified()));
                            this.folders.add(folderData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When no folder was found the adapter is never set, so the list stays empty.
        if (this.folders != null && this.folders.size() != 0) {
            FolderAdapter adapter = new FolderAdapter(this, this.folders);
            this.videoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.videoRecycler.setAdapter(adapter);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_video_folder_list);
        GalleryUtils.setupBackAndTitle(this, "Video Player");
        this.videoRecycler = (RecyclerView) findViewById(R.id.rvFolderVideo);
        // Loader id 3 is not checked in onCreateLoader, which builds the same query for any id.
        getLoaderManager().initLoader(3, null, this);
    }

    public Loader onCreateLoader(int i, Bundle bundle) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] strArr = {"bucket_display_name", "_data", "date_added"};
        return new CursorLoader(this, uri, strArr, null, null, "datetaken DESC");
    }

    public void onLoaderReset(Loader loader) {
    }
}

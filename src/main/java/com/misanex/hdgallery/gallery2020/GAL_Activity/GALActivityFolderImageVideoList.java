/*
 * Shows the images and videos that sit directly inside one folder as a three-column grid, read
 * from MediaStore through a CursorLoader, and lets the user share or delete a selection from an
 * action mode. onCreate stores the "uri" extra in the static loaderArgs and starts loader 33.
 * onCreateLoader builds its folder filter from that static bundle, and onLoadFinished turns each
 * non-directory row into a GAL_ModelImage for a MediaGridAdapter. ActionModeCallback handles share
 * and delete. On API 30 and later, delete goes through a system request whose answer comes back to
 * onActivityResult under request code 20000, which then finishes the stored actionMode.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentSender;
import android.content.Loader;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;
import app.gallery.ui.MediaGridAdapter;
import app.handlers.FolderSpanSizeLookup;
import app.handlers.MediaScanNoopListener;
import ads.dialog.SplashActivity;
import text.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class GALActivityFolderImageVideoList extends SplashActivity implements LoaderManager.LoaderCallbacks {

public MediaGridAdapter mediaGridAdapter;
public ActionModeCallback actionModeCallback;
/**
 * Set by onCreateActionMode, onPrepareActionMode and onActionItemClicked, and cleared by
 * onDestroyActionMode; onActivityResult needs it to end selection after the system delete dialog
 * returns.
 */
public ActionMode actionMode = null;
public ArrayList<GAL_ModelImage> imageList = new ArrayList<>();
public LinearLayout llNoData;

public RecyclerView rvFolderImage;
/**
 * Static, so one bundle is shared by every instance of this activity: each onCreate replaces it,
 * and onCreateLoader reads it rather than its own bundle argument.
 */
public static Bundle loaderArgs;
public String folderName;

    public GALActivityFolderImageVideoList() {
        // The ActionModeCallback constructor ignores its argument, so passing null has no effect.
        this.actionModeCallback = new GALActivityFolderImageVideoList.ActionModeCallback(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the system delete request started from the action mode
        if (requestCode == 20000) {
            GAL_MyApplication.adLoaded = true;
            GAL_MyApplication.adShowing = true;
            // Rescans every item in the adapter, not just the deleted ones, so MediaStore catches
            // up with files the system request removed; resultCode is not checked, so this also
            // runs when the user declined.
            for (int i = 0; i < this.mediaGridAdapter.items.size(); i++) {
                MediaScannerConnection.scanFile(this, new String[]{new File(this.mediaGridAdapter.items.get(i).thumb_img).getAbsolutePath()}, null, MediaScanNoopListener.INSTANCE);
            }
            this.mediaGridAdapter.clearSelection();
            // actionMode was stored by onActionItemClicked before the delete request started; an
            // activity recreated meanwhile has none. Finishing it runs onDestroyActionMode, which
            // leaves selection mode.
            if (this.actionMode != null) this.actionMode.finish();
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        this.imageList = new ArrayList<>();
        if (loader != null) {
            // An empty query closes the screen instead of showing llNoData, so the no-data view
            // appears only when every returned row was a directory.
            if (cursor.getCount() == 0) {
                finish();
                return;
            }
            // The count is at least 1 here, so the do-while reads the first row before it tests
            // moveToNext.
            cursor.moveToFirst();
            do {
                if (!new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).isDirectory()) {
                    GAL_ModelImage image = new GAL_ModelImage();
                    image.date = cursor.getString(cursor.getColumnIndexOrThrow("datetaken"));
                    image.thumb_img = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    image.media_type = cursor.getInt(cursor.getColumnIndexOrThrow("media_type"));
                    // The display name is the last path segment of _data, e.g.
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg".
                    image.name = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getName();
                    image.size = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                    image.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                    image.isselected = false;
                    this.imageList.add(image);
                }
            } while (cursor.moveToNext());
            ArrayList<GAL_ModelImage> list = this.imageList;
            if (list == null || list.size() == 0) {
                this.rvFolderImage.setVisibility(View.GONE);
                this.llNoData.setVisibility(View.VISIBLE);
                return;
            }
            // "normal" selects the adapter's regular mode, and the ActionModeStarter lets a long
            // press open this activity's action mode; the adapter shares imageList, not a copy
            // made here.
            this.mediaGridAdapter = new MediaGridAdapter(this, this.imageList, "normal", new ActionModeStarter(this));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            // Three columns, with per-position widths decided by FolderSpanSizeLookup.
            gridLayoutManager.setSpanSizeLookup(new FolderSpanSizeLookup(this));
            this.rvFolderImage.setLayoutManager(gridLayoutManager);
            this.rvFolderImage.setAdapter(this.mediaGridAdapter);
            this.rvFolderImage.setVisibility(View.VISIBLE);
            this.llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_folder_image_list);
        loaderArgs = new Bundle();
        this.rvFolderImage = (RecyclerView) findViewById(R.id.rvFolderImage);
        this.llNoData = (LinearLayout) findViewById(R.id.llNoData);
        // Without extras, folderName stays null and loaderArgs has no "folderpath", so
        // onCreateLoader builds its patterns with a null path.
        if (getIntent().getExtras() != null) {
            loaderArgs.putString("folderpath", getIntent().getExtras().getString("uri"));
            this.folderName = new File(getIntent().getExtras().getString("uri")).getName();
        }
        GalleryUtils.setupBackAndTitle(this, this.folderName);
        // initLoader reuses an existing loader with id 33 across configuration changes and
        // delivers its last cursor again to onLoadFinished.
        getLoaderManager().initLoader(33, loaderArgs, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Bundle args = loaderArgs;
        String folderPath = null;
        String selection;
        String[] selectionArgs;
        if (args == null) {
            selection = null;
            selectionArgs = null;
        } else {
            if (args != null) {
                folderPath = args.getString("folderpath");
            }
            // images (1) and videos (3) inside the folder, excluding those in its subfolders
            selectionArgs = new String[]{StringUtils.concat("%", folderPath, "/%"), StringUtils.concat("%", folderPath, "/%/%"), "1", "3"};
            // Example with folderPath "/sdcard/DCIM": "/sdcard/DCIM/a.jpg" matches
            // "%/sdcard/DCIM/%" but not "%/sdcard/DCIM/%/%", so it is kept, while
            // "/sdcard/DCIM/x/b.jpg" matches both patterns and is left out.
            selection = "_data LIKE ? AND _data NOT LIKE ? AND (media_type=? OR media_type=?) ";
        }
        // onLoadFinished reads these columns with getColumnIndexOrThrow, so removing any of the
        // ones it reads makes it throw.
        String[] projection = {"_data", "datetaken", "media_type", "_size", "title", "duration"};
        // The Files table holds both images and videos, which is why media_type is part of the
        // filter; rows come newest first by datetaken.
        return new CursorLoader(this, MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs, "datetaken DESC");
    }

    /**
     * Runs the contextual action bar over the grid's selection, reading the adapter's
     * selectedImages and resetting the adapter when the mode ends.
     */
    public class ActionModeCallback implements ActionMode.Callback {
        public ActionModeCallback(ActionModeStarter starter) {
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Besides clearing the selection, this resets the static isSelectionMode shared by all
            // adapters and redraws every row so the selection marks disappear.
            GALActivityFolderImageVideoList.this.mediaGridAdapter.clearSelection();
            MediaGridAdapter.isSelectionMode = false;
            GALActivityFolderImageVideoList activity = GALActivityFolderImageVideoList.this;
            activity.actionMode = null;
            activity.mediaGridAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            GALActivityFolderImageVideoList.this.actionMode = mode;
            int itemId = menuItem.getItemId();
            // Only delete and share are handled; returning false for anything else leaves the mode
            // open.
            if (itemId != R.id.menu_delete) {
                if (itemId != R.id.menu_share) {
                    return false;
                }
                ArrayList<File> files = new ArrayList<>();
                for (int i = 0; i < GALActivityFolderImageVideoList.this.mediaGridAdapter.selectedImages.size(); i++) {
                    files.add(new File(GALActivityFolderImageVideoList.this.mediaGridAdapter.selectedImages.get(i).thumb_img));
                }
                // Finishing the mode after sharing also runs onDestroyActionMode, which clears the
                // selection again and redraws the grid.
                GalleryUtils.shareFiles(GALActivityFolderImageVideoList.this, files);
                GALActivityFolderImageVideoList.this.mediaGridAdapter.clearSelection();
                mode.finish();
                return true;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<GAL_ModelImage> selected = new ArrayList<>();
            // Works on a copy, so selection changes made while the loop runs do not affect which
            // files are processed.
            selected.addAll(GALActivityFolderImageVideoList.this.mediaGridAdapter.selectedImages);
            if (Build.VERSION.SDK_INT >= 30) {
                for (int i = 0; i < selected.size(); i++) {
                    File file = new File(selected.get(i).thumb_img);
                    long mediaId = GalleryUtils.getMediaIdByPath(GALActivityFolderImageVideoList.this, file.getAbsolutePath());
                    Uri contentUri;
                    Uri uri;
                    if (selected.get(i).media_type == 1) {
                        contentUri = MediaStore.Images.Media.getContentUri("external");
                        uri = ContentUris.withAppendedId(contentUri, mediaId);
                    } else if (selected.get(i).media_type != 3) {
                        uri = null;
                    } else {
                        contentUri = MediaStore.Video.Media.getContentUri("external");
                        uri = ContentUris.withAppendedId(contentUri, mediaId);
                    }
                    MediaScannerConnection.scanFile(GALActivityFolderImageVideoList.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri scannedUri) {
                        }
                    });
                    uris.add(uri);
                }
                try {
                    // The mode is not finished here; onActivityResult does that through the stored
                    // actionMode once the user answers the system dialog.
                    GALActivityFolderImageVideoList.this.startIntentSenderForResult(MediaStore.createDeleteRequest(GALActivityFolderImageVideoList.this.getContentResolver(), uris).getIntentSender(), 20000, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                boolean deleted = true;
                for (int i = 0; i < selected.size(); i++) {
                    // Compound &= does not short-circuit, so every file is still tried after a
                    // failure. For example, with results true, false, true the total is false and
                    // the toast says "File not deleted".
                    deleted &= new File(selected.get(i).thumb_img).delete();
                }
                Toast.makeText(GALActivityFolderImageVideoList.this, deleted ? "File deleted successfully" : "File not deleted", Toast.LENGTH_SHORT).show();
                GALActivityFolderImageVideoList.this.mediaGridAdapter.clearSelection();
                mode.finish();
            }
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true is what lets the action mode open with this menu.
            mode.getMenuInflater().inflate(R.menu.gal_menu_actionmode, menu);
            GALActivityFolderImageVideoList.this.actionMode = mode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            GALActivityFolderImageVideoList.this.actionMode = mode;
            // Returning false reports that the menu did not change.
            return false;
        }
    }
}

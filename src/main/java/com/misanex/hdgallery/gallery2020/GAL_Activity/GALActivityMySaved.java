/*
 * Shows the files in the app's saved-files directory as a three-column grid with pull-to-refresh.
 * The list is rebuilt on every onResume and on each swipe, so files added or removed elsewhere
 * appear on return. When a directory listing fails or is empty, the grid is hidden and a no-data
 * panel is shown. Tapping an item sends the whole current list and the tapped position to the
 * full-view activity, after an ad-dialog step.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.AppUtils;
import app.gallery.GalleryUtils;
import adapters.SavedFilesAdapter;
import app.handlers.StartIntentAdCallback;

import ads.dialog.SplashActivity;

import listeners.StatusItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GALActivityMySaved extends SplashActivity implements StatusItemListener {
    public SavedFilesAdapter adapter;
    public ArrayList<File> files;
    public RecyclerView fileList;
    public LinearLayout noDataView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Finishes directly, with no ad or exit dialog, unlike the main screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.misanex.hdgallery.gallery2020.R.layout.gal_activity_my_saved);

        GalleryUtils.setupBackAndTitle(GALActivityMySaved.this, "My Saved");
        swipeRefresh = findViewById(com.misanex.hdgallery.gallery2020.R.id.swipeRefresh);
        fileList = findViewById(com.misanex.hdgallery.gallery2020.R.id.rvFileList);
        noDataView = findViewById(com.misanex.hdgallery.gallery2020.R.id.llNoData);

        // Runs once, before the first loadFiles call in onResume.
        AppUtils.ensureDownloadDir();

        // loadFiles runs on the main thread and returns before the spinner is stopped.
        swipeRefresh.setOnRefreshListener(() -> {
            loadFiles();
            swipeRefresh.setRefreshing(false);
        });
    }

    /**
     * Replaces files, adapter and layout manager on every call, so the grid always reflects a
     * fresh directory listing. A null listing from File.listFiles and an empty one both lead to
     * the no-data panel.
     */
    public final void loadFiles() {
        files = new ArrayList<>();
        File[] fList = GAL_MyApplication.appDir.listFiles();
        if (fList != null) {
            files.addAll(Arrays.asList(fList));
            adapter = new SavedFilesAdapter(this, files, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // With 3 columns, a view-type-1 item spans 3 and fills a row, while every
                    // other item spans 1. For example, a header followed by four files gives rows
                    // of 1, 3 and 1 items.
                    int viewType = adapter.getItemViewType(i);
                    // items of view type 1 take the full row
                    if (viewType == 1) {
                        return 3;
                    }
                    return 1;
                }
            });
            fileList.setLayoutManager(gridLayoutManager);
            fileList.setAdapter(adapter);
            if (fList.length > 0) {
                noDataView.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                swipeRefresh.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            swipeRefresh.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loading here rather than in onCreate also refreshes the list after returning from the full
     * view.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }


    @Override
    public void onItemClick(int position, File file) {
        Intent intent = new Intent(this, GALActivityDownFullView.class);
        // Sends the whole list as a Serializable ArrayList of File, so the full view can page
        // through the files starting at position.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        intent.putExtra("is_from_download", true);

        // The start intent is wrapped in StartIntentAdCallback and set as the close listener
        // before closeDialog is called.
        AdmobAds admobAds = AdmobAds.getInstance(this);
        admobAds.closeListener = new StartIntentAdCallback(this, intent);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        admobAds.closeDialog();
    }
}

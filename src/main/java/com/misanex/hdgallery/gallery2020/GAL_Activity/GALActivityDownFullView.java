/*
 * Shows a swipeable full-screen viewer over a list of files passed in the launching intent,
 * opening at the passed position. onCreate reads the extras, builds an ImagePagerAdapter over the
 * files list and hands this activity to the page-change and option-button listeners. When a
 * request with code 20000 returns, the file at currentPosition is deleted from disk. onFileDeleted
 * then drops it from the shared list, refreshes the pager and closes the screen once nothing is
 * left.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.R;

import ads.dialog.SplashActivity;

import app.gallery.AppUtils;
import app.gallery.ui.ImagePagerAdapter;
import app.handlers.DeleteFileClickListener;
import app.handlers.FullViewPageChangeListener;
import app.handlers.PlayVideoClickListener;
import app.handlers.ShareFileClickListener;

import java.io.File;
import java.util.ArrayList;

public class GALActivityDownFullView extends SplashActivity {

    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public ArrayList<File> files;
    /**
     * Index of the page shown first, and the index onActivityResult deletes from.
     */
    public int currentPosition = 0;
    /**
     * True only when the intent's is_from_download extra says so; when false the options bar is
     * hidden.
     */
    public boolean fromDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_down_full_view);


        AdmobAds.getInstance(this).showNativeAdOfStyle(findViewById(R.id.ad_native_banner), 4);
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());

        viewPager = findViewById(R.id.viewPager);

        // Extras are read only when present. Otherwise currentPosition stays 0 and fromDownload stays
        // false.
        if (getIntent().getExtras() != null) {
            files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            currentPosition = getIntent().getIntExtra("Position", 0);
            fromDownload = getIntent().getBooleanExtra("is_from_download", false);
        }

        if(!fromDownload){
            findViewById(R.id.llOptions).setVisibility(View.GONE);
        }

        adapter = new ImagePagerAdapter(GALActivityDownFullView.this, files, this);
        viewPager.setAdapter(adapter);
        // Set after setAdapter so the pager already has pages to move to; Position 2 opens on the
        // third file.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new FullViewPageChangeListener(this));


        findViewById(R.id.LLDelete).setOnClickListener(new DeleteFileClickListener(this));
        findViewById(R.id.LLShare).setOnClickListener(new PlayVideoClickListener(this));
        findViewById(R.id.LLWhatsappShare).setOnClickListener(new ShareFileClickListener(this));
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * imagePos must be a valid index into files. The entry is removed before notifyDataSetChanged
     * so the pager recounts from the shortened list: deleting index 1 of three files leaves two
     * pages.
     */
    public void onFileDeleted(int imagePos) {
        files.remove(imagePos);
        adapter.notifyDataSetChanged();
        AppUtils.showToast(this, getResources().getString(R.string.file_deleted));
        // With the last file gone there is nothing left to show, so the screen closes.
        if(files.isEmpty()) onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20000) {
            // The list entry is removed only if delete() reports success, so a failed delete
            // leaves the list matching the disk.
            if (files.get(currentPosition).delete()) {
                onFileDeleted(currentPosition);
            }
        }
    }








}

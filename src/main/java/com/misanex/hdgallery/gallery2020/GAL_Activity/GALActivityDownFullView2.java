/*
 * Shows a swipeable full-screen viewer over a list of URIs passed in the launching intent, opening
 * at the passed position. onCreate reads the extras, builds a UriPagerAdapter over uriList and
 * hands this activity to the page-change listener. The delete, open and download buttons are bound
 * to a File made from the starting URI's path, but they are hidden right away. When a request with
 * code 20000 returns, the file behind the URI at currentPosition is deleted. removeFileAt then
 * drops that entry, refreshes the pager and closes the screen once the list is empty.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.R;

import ads.dialog.SplashActivity;

import app.gallery.AppUtils;
import app.gallery.ui.UriPagerAdapter;
import app.handlers.DeleteConfirmClickListener;
import app.handlers.FileOpenClickListener;
import app.handlers.FullViewDownloadClickListener;
import app.handlers.FullViewPageListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Same full-screen viewer as the File-based one, but the pager pages come from uriList rather than
 * files.
 */
public class GALActivityDownFullView2 extends SplashActivity {

    public ViewPager viewPager;
    /**
     * Page shown first when the intent carries no Position extra.
     */
    public static final int DEFAULT_INDEX = 0;
    public UriPagerAdapter adapter;
    /**
     * Filled from the ImageDataFile extra; the pager and deletions work from uriList instead.
     */
    public ArrayList<File> files;
    public int currentPosition=DEFAULT_INDEX;
    public boolean fromDownload;
    /**
     * Pages of the viewer, read from the ImageDataFile1 extra; an entry is removed when its file
     * is deleted.
     */
    public ArrayList<Uri> uriList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_down_full_view);


        AdmobAds.getInstance(this).showNativeAdOfStyle(findViewById(R.id.ad_native_banner), 4);

        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());


        viewPager = findViewById(R.id.viewPager);

        if (getIntent().getExtras() != null) {
            files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            uriList = getIntent().getParcelableArrayListExtra("ImageDataFile1");
            currentPosition = getIntent().getIntExtra("Position", DEFAULT_INDEX);
            fromDownload = getIntent().getBooleanExtra("is_from_download", false);
        }

        if(!fromDownload){
            findViewById(R.id.llOptions).setVisibility(View.GONE);
        }

        adapter = new UriPagerAdapter(GALActivityDownFullView2.this, uriList, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new FullViewPageListener(this));
        // Built once from the starting page's URI path, so the button listeners below keep
        // pointing at that file even after the user swipes to another page.
        File file = new File(uriList.get(currentPosition).getPath());

        // All three option buttons are hidden whatever fromDownload says, so their listeners only
        // fire if the views are made visible again.
        findViewById(R.id.LLDelete).setVisibility(View.GONE);
        findViewById(R.id.LLShare).setVisibility(View.GONE);
        findViewById(R.id.LLWhatsappShare). setVisibility(View.GONE);
        findViewById(R.id.LLDelete).setOnClickListener(new DeleteConfirmClickListener(this,file));
        findViewById(R.id.LLShare).setOnClickListener(new FileOpenClickListener(this,file));
        findViewById(R.id.LLWhatsappShare).setOnClickListener(new FullViewDownloadClickListener(this,file));

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Same removal as in the File-based viewer, applied to uriList: with three URIs and imagePos
     * 0, two pages remain after the refresh.
     */
    public void removeFileAt(int imagePos) {
        uriList.remove(imagePos);
        adapter.notifyDataSetChanged();
        AppUtils.showToast(this, getResources().getString(R.string.file_deleted));
        if(uriList.isEmpty()) onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20000) {
            // Turns the URI's path back into a File; the entry is removed only when delete()
            // returns true.
            if (new File(uriList.get(currentPosition).getPath()).delete()) {
                removeFileAt(currentPosition);
            }
        }
    }








}

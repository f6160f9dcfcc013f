/*
 * Shows a finished image from the "path" extra using Glide and offers one-tap sharing to WhatsApp,
 * Facebook or Instagram. Each share is an ACTION_SEND intent restricted to that app's package. On
 * creation it finishes the picker, collage maker and edit screens through their static references,
 * so leaving this screen does not return to them. The "canBack" extra only decides whether the
 * back or the home icon is shown; both just finish the activity.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.DallaNor.AdmobAds;

import com.bumptech.glide.Glide;

import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;

import ads.dialog.SplashActivity;

public class GALActivitySaved extends SplashActivity implements View.OnClickListener
{
    public ImageView homeButton;
    public ImageView backButton;
    public ImageView imageView;

    public LinearLayout whatsAppButton;
    public LinearLayout facebookButton;
    public LinearLayout instagramButton;
    public LinearLayout moreAppsButton;
    public File imageFile;
    /**
     * Read from the "canBack" extra, defaulting to false, which shows the home icon.
     */
    public boolean canBack=false;

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_saved);

        AdmobAds.getInstance(this).showNativeAdOfStyle(findViewById(R.id.ad_native_banner), 4);
        // The intent must carry extras with a "path" entry; getExtras() returning null, or a null
        // path reaching new File, throws.
        String string = getIntent().getExtras().getString("path");
        canBack=getIntent().getBooleanExtra("canBack",false);

        imageFile = new File(string);
        GAL_MyApplication.adLoaded = true;
        GAL_MyApplication.adShowing = true;
        backButton = (ImageView) findViewById(R.id.ivBack);
        homeButton = (ImageView) findViewById(R.id.iv_home);
        imageView = (ImageView) findViewById(R.id.iv_image);
        whatsAppButton = (LinearLayout) findViewById(R.id.ll_whats_app);
        facebookButton = (LinearLayout) findViewById(R.id.ll_facebook);
        instagramButton = (LinearLayout) findViewById(R.id.ll_instagram);
        moreAppsButton = (LinearLayout) findViewById(R.id.ll_more_app);
        Glide.with(getApplicationContext()).load(string).into(imageView);
        if (canBack) {
            homeButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
        else {
            homeButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
        whatsAppButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        // Each earlier screen is finished only if its static reference is set.
        Activity pickerActivity = GALActivityPhotoPickerCollage.pickerActivity;
        if (pickerActivity != null) {
            pickerActivity.finish();
        }
        Activity collageMakerActivity = GALActivityCollageMaker.collageMakerActivity;
        if (collageMakerActivity != null) {
            collageMakerActivity.finish();
        }
        Activity editImageActivity = GALActivityEditImage.currentActivity;
        if (editImageActivity != null) {
            editImageActivity.finish();
        }
    }

    public final void shareToApp(File file, String packageName, String appName) {
        if (Build.VERSION.SDK_INT < 24)
        {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // setPackage limits the intent to that single app, so no chooser appears.
                intent.setPackage(packageName);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.putExtra(Intent.EXTRA_TEXT, "Download App :https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, appName + " is not installed ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        else
        {
            try {
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent.putExtra(Intent.EXTRA_TEXT, "Download App :https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, appName + " is not installed ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        finish();
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Home and back share one path, and both just finish.
            case R.id.iv_home:
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.ll_facebook:
                shareToApp(this.imageFile, "com.facebook.katana", "Facebook");
                return;
            case R.id.ll_instagram:
                shareToApp(this.imageFile, "com.instagram.android", "Instagram");
                return;
            case R.id.ll_whats_app:
                shareToApp(this.imageFile, "com.whatsapp", "WhatsApp");
                return;
            default:
                return;
        }
    }
}

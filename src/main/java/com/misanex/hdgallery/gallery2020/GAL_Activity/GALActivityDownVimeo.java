/*
 * Shows a Vimeo download screen. onCreate loads the layout and a native ad, builds the service
 * model that supplies the extension string, and hands this activity to handler objects for the
 * share, download and saved-files controls. onResume then fills the URL field. It first takes text
 * from the CopyIntent extra or the clipboard, accepted only when it contains both the extension
 * and "vimeo". A non-blank "url" extra is applied last.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Model.ServicesModel;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;
import app.gallery.VideoHost;

import app.handlers.VimeoDownloadClickListener;
import app.handlers.VimeoOpenSavedClickListener;
import app.handlers.VimeoShareClickListener;

import ads.dialog.SplashActivity;

public class GALActivityDownVimeo extends SplashActivity {
    public ClipboardManager clipboardManager;
    /**
     * Substring that any URL placed in the field must contain; it is set only in onCreate, and
     * only when the intent carried a service type.
     */
    public String extension;
    public EditText urlEditText;
    /**
     * Starts empty; onCreate replaces it with the "url" extra, which is null when the intent has
     * no such extra.
     */
    public String url = "";
    public ServicesModel servicesModel;
    /**
     * Host read from the intent; only VIMEO gets a fully built ServicesModel, any other value gets
     * the no-argument one.
     */
    public VideoHost serviceType;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_down_vimeo);
        GalleryUtils.setupBackAndTitle(this, "Vimeo");

        AdmobAds adsConfig = AdmobAds.getInstance(GALActivityDownVimeo.this);
        // The ad container comes from the layout set above, so setContentView has to run before
        // this lookup.
        ViewGroup adContainer = (ViewGroup) findViewById(R.id.ad_native);
        adsConfig.showNativeAdOfStyle(adContainer, 1);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        serviceType = (VideoHost) getIntent().getSerializableExtra(null);
        urlEditText = (EditText) findViewById(R.id.etText);

        if (serviceType != null) {
            if (serviceType == VideoHost.VIMEO) {
                // getExt on this model supplies the extension that onResume requires in any URL it
                // accepts.
                servicesModel = new ServicesModel(GAL_MyApplication.appDir, "Vimeo", getResources().getDrawable(R.drawable.gal_down_icon_vimeo), VideoHost.VIMEO, GAL_MyApplication.appPathSuffix, "com.vimeo.android.videoapp", "vimeo");
            } else {
                servicesModel = new ServicesModel();
            }
            servicesModel.getName();
            extension = servicesModel.getExt();
        }

        // This value takes priority over the clipboard text because onResume applies it after the
        // clipboard step.
        url = getIntent().getStringExtra("url");

        findViewById(R.id.ivAppIcon).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageResource(R.drawable.gal_down_icon_vimeo);
        ((TextView) findViewById(R.id.tvOptionName)).setText("Vimeo");
        // Each of the three controls delegates to a handler built with this activity instance.
        findViewById(R.id.ivAppIcon).setOnClickListener(new VimeoShareClickListener(GALActivityDownVimeo.this));
        findViewById(R.id.tvDownload).setOnClickListener(new VimeoDownloadClickListener(GALActivityDownVimeo.this));
        findViewById(R.id.tvGallery).setOnClickListener(new VimeoOpenSavedClickListener(GALActivityDownVimeo.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Cleared first, so text from an earlier resume does not stay when nothing new
            // matches.
            this.urlEditText.setText("");
            String copyIntent = getIntent().getStringExtra("CopyIntent");
            // The clipboard is read when the CopyIntent extra is missing or empty.
            if (copyIntent == null || copyIntent.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    if (this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        ClipData.Item itemAt = this.clipboardManager.getPrimaryClip().getItemAt(0);
                        if (itemAt.getText().toString().contains(this.extension)) {
                            if (itemAt.getText().toString().contains("vimeo")) {
                                this.urlEditText.setText(itemAt.getText().toString());
                            }
                        } else {
                            this.urlEditText.setText("");
                        }
                    } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(this.extension)) {
                        if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("vimeo")) {
                            this.urlEditText.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        }
                    } else {
                        this.urlEditText.setText("");
                    }
                }
            } else if (copyIntent.contains(this.extension)) {
                if (copyIntent.contains("vimeo")) {
                    this.urlEditText.setText(copyIntent);
                }
            } else {
                this.urlEditText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the clipboard step, so a non-blank url extra overwrites whatever was placed
        // in the field above.
        try {
            if (!this.url.trim().equalsIgnoreCase("")) {
                this.urlEditText.setText(this.url);
            }
        } catch (Exception e) {
            // no url passed in the intent
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

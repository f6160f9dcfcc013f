/*
 * Fills a text field with a tweet link and downloads the tweet's media. onResume takes the link
 * from the clipboard, then the "CopyIntent" extra, then the "url" extra, and each later source
 * overrides the earlier ones. fetchTweet posts a tweet id on an I/O thread and routes the reply,
 * on the main thread, through a TwitterResponseObserver wrapping downloaderService and
 * responseObserver. responseObserver picks one media URL, names the file with buildFileName and
 * passes both to AppUtils.downloadFile. Each of the observer's three callbacks closes the progress
 * dialog that fetchTweet opened.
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
import com.misanex.hdgallery.gallery2020.GAL_Model.TwitterResponse;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import ads.dialog.SplashActivity;

import app.gallery.AppUtils;
import app.gallery.GalleryUtils;

import app.handlers.OpenMySavedClickListener;
import app.handlers.TwitterShareClickListener;
import app.handlers.UrlCheckClickListener;

import api.DownloaderService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import instagram.InstagramClient;
import instagram.TwitterResponseObserver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class GALActivityDownTwitter extends SplashActivity {
    public ClipboardManager clipboardManager;
    public EditText etText;
    public String initialUrl = "";
    public String twitterDomain = "twitter.com";
    public String imageType = "image";
    public DownloaderService downloaderService;
    public String mediaUrl;

    /**
     * Without a network connection it shows a toast and sends nothing. It also sends nothing while
     * downloaderService is null, that is, before onCreate sets it.
     */
    public final void fetchTweet(String tweetId) {
        try {
            if (!AppUtils.isNetworkConnected(this)) {
                AppUtils.showToast(this, getResources().getString(R.string.no_net_conn));
            } else {
                DownloaderService service = this.downloaderService;
                if (service != null) {
                    AppUtils.showProgressDialog(this);
                    DisposableObserver<TwitterResponse> observer = this.responseObserver;
                    Objects.requireNonNull(service);
                    InstagramClient.instance.getService().submitTwitterForm("https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", tweetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TwitterResponseObserver(service, observer));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a field initializer, so the observer already exists when fetchTweet passes it on.
     */
    public DisposableObserver<TwitterResponse> responseObserver = new DisposableObserver<TwitterResponse>() {
        @Override
        public void onNext(TwitterResponse twitterResponse) {
            AppUtils.dismissProgressDialog();
            try {
                TwitterResponse response = twitterResponse;
                // An empty list makes get(0) throw, and the catch shows no_media_on_tweet. If the
                // first entry is not typed "image", the last entry wins: with three video
                // variants, the third URL is saved with an mp4 name.
                mediaUrl = response.getVideos().get(0).getUrl();
                // Images use the first entry, videos the last one
                if (twitterResponse.getVideos().get(0).getType().equals(imageType)) {
                    AppUtils.downloadFile(mediaUrl, GAL_MyApplication.appPathSuffix, GALActivityDownTwitter.this, buildFileName(mediaUrl, imageType));
                    etText.setText("");
                    return;
                }
                mediaUrl = response.getVideos().get(response.getVideos().size() - 1).getUrl();
                AppUtils.downloadFile(mediaUrl, GAL_MyApplication.appPathSuffix, GALActivityDownTwitter.this, buildFileName(mediaUrl, "mp4"));
                // The field is cleared only after a download has been handed off.
                etText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(GALActivityDownTwitter.this, getResources().getString(R.string.no_media_on_tweet));
            }
        }

        @Override
        public void onError(Throwable th) {
            AppUtils.dismissProgressDialog();
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            AppUtils.dismissProgressDialog();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_down_insta_fb);
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.showNativeAdOfStyle((ViewGroup) findViewById(R.id.ad_native), 1);
        GalleryUtils.setupBackAndTitle(this, getResources().getString(R.string.twitter_app_name));
        this.downloaderService = DownloaderService.getInstance(this);
        AppUtils.ensureDownloadDir();
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        findViewById(R.id.ivAppIcon).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageResource(R.drawable.gal_down_icon_twitter);
        findViewById(R.id.tvGallery).setOnClickListener(new OpenMySavedClickListener(this));
        ((TextView) findViewById(R.id.tvOptionName)).setText(getResources().getString(R.string.twitter_app_name));
        findViewById(R.id.tvDownload).setOnClickListener(new UrlCheckClickListener(this));
        findViewById(R.id.ivAppIcon).setOnClickListener(new TwitterShareClickListener(this));
        // initialUrl is null when there is no "url" extra. In that case trim in onResume throws
        // and the empty catch leaves the field as earlier steps set it.
        this.initialUrl = getIntent().getStringExtra("url");
        this.etText = findViewById(R.id.etText);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // The field is cleared first. A missing or empty CopyIntent extra leads to the
            // clipboard check.
            this.etText.setText("");
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            if (stringExtra == null || stringExtra.equals("")) {
                // The clipboard is consulted only when there is no CopyIntent text, and both MIME
                // branches check the first item for twitter.com. A clip without text makes getText
                // return null, and the outer catch swallows the resulting exception.
                if (this.clipboardManager.hasPrimaryClip()) {
                    if (this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        ClipData.Item itemAt = this.clipboardManager.getPrimaryClip().getItemAt(0);
                        if (itemAt.getText().toString().contains(this.twitterDomain)) {
                            this.etText.setText(itemAt.getText().toString());
                        }
                    } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(this.twitterDomain)) {
                        this.etText.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            } else if (stringExtra.contains(this.twitterDomain)) {
                this.etText.setText(stringExtra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs last, so a non-blank "url" extra replaces whatever was put in the field above.
        try {
            if (!this.initialUrl.trim().equalsIgnoreCase("")) {
                this.etText.setText(this.initialUrl);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the last path segment without the query, so a path ending /vid/abc.mp4 with ?tag=12
     * gives "abc.mp4", and an empty path gives an empty name. Only a malformed URL gets the
     * fallback: current millis plus ".jpg" for imageType, or ".mp4" for any other type.
     */
    public String buildFileName(String url, String type) {
        String fileName = "";
        if (type.equals(this.imageType)) {
            try {
                fileName = fileName + new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                fileName = System.currentTimeMillis() + ".jpg";
            }
        } else {
            try {
                fileName = fileName + new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                fileName = System.currentTimeMillis() + ".mp4";
            }
        }
        return fileName;
    }
}

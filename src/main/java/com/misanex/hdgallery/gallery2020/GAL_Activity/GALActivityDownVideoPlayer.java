/*
 * Plays one video full screen from the URI in the "PathVideo" extra. It adds a native ad, a media
 * controller anchored to the video, and a back icon that finishes the screen.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.R;

import ads.dialog.SplashActivity;

public class GALActivityDownVideoPlayer extends SplashActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The platform rejects feature requests made after content is added, so this call must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gal_activity_down_video_player);
        VideoView videoView = findViewById(R.id.videoView);
        String stringExtra = getIntent().getStringExtra("PathVideo");
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.showNativeAdOfStyle((ViewGroup) findViewById(R.id.ad_native_banner), 4);
        ImageView imageView = ((ImageView) findViewById(R.id.ivBack));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GALActivityDownVideoPlayer.this.onBackPressed();
            }
        });
        // start() is called before preparation; VideoView keeps it as its target and begins once
        // the media is ready. If setup throws, the error is printed and the screen stays open
        // without playback.
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            Uri parse = Uri.parse(stringExtra);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(parse);
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

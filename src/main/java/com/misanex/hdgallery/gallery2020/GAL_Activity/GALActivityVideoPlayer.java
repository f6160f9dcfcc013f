/*
 * Plays the shared static videoList, which must be filled before the screen starts, beginning at
 * the index passed as "VideoPosition". The first video, previous, next and the end of each video
 * all go through play. play ignores indexes outside the list, so playback stops at the first and
 * last entries. Each play and each tap calls showControls, which keeps exactly one hideTask
 * pending on the main-thread handler; onDestroy removes it so it cannot run after the screen is
 * gone.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.ArrayList;

import ads.dialog.SplashActivity;
import app.handlers.HideVideoControlsTask;

/**
 * Plays videoList from the position in "VideoPosition", with previous / play-pause / next. A tap
 * shows the controls; they hide again after a few seconds.
 */
public class GALActivityVideoPlayer extends SplashActivity {
    /**
     * Static, so it outlives this screen; each entry's thumb_img is read as the video's file path.
     */
    public static ArrayList<GAL_ModelImage> videoList = new ArrayList<>();
    public static final long HIDE_DELAY = 3000L;

    public VideoView videoView;
    public TextView titleView;
    public View topControls, bottomControls, centerControls, sideControls;
    public boolean controlsVisible = true;
    public int position;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HideVideoControlsTask hideTask = new HideVideoControlsTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_video_player);
        videoView = findViewById(R.id.videoView);
        titleView = findViewById(R.id.tvTitle);
        topControls = findViewById(R.id.topControls);
        bottomControls = findViewById(R.id.bottomControls);
        centerControls = findViewById(R.id.centerControls);
        sideControls = findViewById(R.id.sideControls);
        // A negative extra is clamped to 0; an index past the end makes play do nothing, so
        // nothing starts.
        position = Math.max(0, getIntent().getIntExtra("VideoPosition", 0));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ivPrevious).setOnClickListener(v -> play(position - 1));
        findViewById(R.id.ivNext).setOnClickListener(v -> play(position + 1));
        findViewById(R.id.ivPlayPause).setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
            showControls();
        });
        // Toggles between landscape and portrait; from any other requested orientation, such as
        // the unspecified one at start, it goes to landscape.
        findViewById(R.id.ivRotate).setOnClickListener(v -> setRequestedOrientation(
                getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        // When a video ends the next one starts; after the last one play returns and the player
        // stays stopped.
        videoView.setOnCompletionListener(mp -> play(position + 1));
        findViewById(R.id.playerRoot).setOnClickListener(v -> showControls());
        play(position);
    }

    /** Plays the video at that index of the list, when there is one. */
    public void play(int index) {
        // E.g. with 3 videos, previous at index 0 asks for -1 and next at index 2 asks for 3; both
        // return here and position is unchanged.
        if (index < 0 || index >= videoList.size()) {
            return;
        }
        position = index;
        File file = new File(videoList.get(index).thumb_img);
        titleView.setText(file.getName());
        videoView.setVideoPath(file.getAbsolutePath());
        videoView.start();
        showControls();
    }

    public void showControls() {
        topControls.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        centerControls.setVisibility(View.VISIBLE);
        sideControls.setVisibility(View.VISIBLE);
        controlsVisible = true;
        // Removing before posting leaves a single pending hide, so each call restarts the full
        // 3000 ms of HIDE_DELAY.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, HIDE_DELAY);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hideTask);
        super.onDestroy();
    }
}

/*
 * Runnable that sets the player's four control groups to GONE, removing them from layout as well
 * as view, and then sets controlsVisible to false so state and screen agree.
 */
package app.handlers;

import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoPlayer;

public class VideoHideControlsRunnable implements Runnable {
    public final GALActivityVideoPlayer player;

    public VideoHideControlsRunnable(GALActivityVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.topControls.setVisibility(View.GONE);
        player.bottomControls.setVisibility(View.GONE);
        player.centerControls.setVisibility(View.GONE);
        player.sideControls.setVisibility(View.GONE);
        player.controlsVisible = false;
    }
}

/*
 * Hides the top, bottom, center and side control groups of GALActivityVideoPlayer and clears
 * controlsVisible so the flag matches the screen; as a Runnable it can be posted to a Handler to
 * hide them later.
 */
package app.handlers;

import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoPlayer;

public class HideVideoControlsTask implements Runnable {
    public final GALActivityVideoPlayer player;

    public HideVideoControlsTask(GALActivityVideoPlayer player) {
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

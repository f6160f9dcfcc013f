/*
 * Runs one of two navigation actions when an ad closes, chosen by the mode set at construction.
 * The target object's type must match the mode, or the cast fails with ClassCastException.
 */
package app.handlers;

import android.content.Intent;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityLockScreen;

import app.gallery2.AllMediaFragment;
import com.DallaNor.AdmobAds;

/**
 * Mode 0 expects a pattern listener and opens the screen its lock guards; any other mode expects the
 * downloader callback and opens the download screen.
 */
public final class LockScreenActionTask implements AdmobAds.AdCloseListener {
    private final int mode;
    private final Object target;

    public LockScreenActionTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClosed() {
        switch (mode) {
            case 0:
                GALActivityLockScreen.PatternListener listener = (GALActivityLockScreen.PatternListener) target;
                // The screen to open comes from the lock screen's unlockedTarget, read when the ad
                // closes.
                listener.activity.startActivity(new Intent(listener.activity, listener.activity.unlockedTarget()));
                // Finishing the lock screen removes it from the back stack, so back does not
                // return to it.
                listener.activity.finish();
                return;
            default:
                // The fragment is reached through the chain of callback, then parent listener,
                // then fragment, and launches the download main screen through its launchIntent.
                AllMediaFragment.DownloaderClickListener.Callback callback = (AllMediaFragment.DownloaderClickListener.Callback) target;
                AllMediaFragment.DownloaderClickListener clickListener = callback.parent;
                AllMediaFragment fragment = clickListener.fragment;
                fragment.launchIntent(new Intent(fragment.requireActivity(), GALActivityDownMain.class));
                return;
        }
    }
}

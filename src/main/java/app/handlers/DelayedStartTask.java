/*
 * Starts a prepared intent from the host's activity once an ad closes, so navigation waits for the
 * ad.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;

public final class DelayedStartTask implements AdmobAds.AdCloseListener {

    private final HostActivity owner;
    private final Intent intent;

    public DelayedStartTask(HostActivity owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        // The intent is stored at construction and is only sent here, when the ad closes.
        this.owner.activity.startActivity(this.intent);
    }
}

/*
 * Ad-close callback that holds a main activity and a ready-made intent; onClosed starts that
 * intent from the activity, so the caller picks the target screen and extras.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;

public final class DownMainIntentAction implements AdmobAds.AdCloseListener {
    public final GALActivityDownMain mainActivity;
    public final Intent intent;

    public DownMainIntentAction(GALActivityDownMain mainActivity, Intent intent) {
        this.mainActivity = mainActivity;
        this.intent = intent;
    }

    @Override
    public final void onClosed() {
        this.mainActivity.startActivity(this.intent);
    }
}

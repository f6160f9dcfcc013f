/*
 * Click handler that builds an intent for GALActivityMySaved and stores a StartIntentAction
 * carrying it as the ad helper's closeListener, then calls closeDialog; the screen opens only from
 * that action's onClosed.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFacebook;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMySaved;

public class MySavedClickListener implements View.OnClickListener {
    public final GALActivityDownFacebook facebookActivity;

    public MySavedClickListener(GALActivityDownFacebook facebook) {
        this.facebookActivity = facebook;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(facebookActivity, GALActivityMySaved.class);
        AdmobAds admobAds = AdmobAds.getInstance(facebookActivity);
        // Replaces any closeListener set earlier on this instance.
        admobAds.closeListener = new StartIntentAction(this, intent);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        admobAds.closeDialog();
    }
}

/*
 * Opens GALActivityMySaved behind the ad flow. The click builds the Intent, hands it to
 * PatternStartIntentAction as the shared AdmobAds instance's closeListener, and then calls
 * closeDialog().
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownTwitter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMySaved;

public class OpenMySavedClickListener implements View.OnClickListener {

    public final GALActivityDownTwitter activity;

    public OpenMySavedClickListener(GALActivityDownTwitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, GALActivityMySaved.class);
        AdmobAds admobAds = AdmobAds.getInstance(activity);
        // Set before closeDialog() is called; the Intent is started by that listener, not by this
        // method.
        admobAds.closeListener = new PatternStartIntentAction(this, intent);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        admobAds.closeDialog();
    }
}

/*
 * Click handler that asks AppUtils.openApp to open the app with package id "com.twitter.android",
 * launched from GALActivityDownTwitter.
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownTwitter;

public class TwitterShareClickListener implements View.OnClickListener {

    public final GALActivityDownTwitter activity;

    public TwitterShareClickListener(GALActivityDownTwitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.openApp(activity, "com.twitter.android");
    }
}

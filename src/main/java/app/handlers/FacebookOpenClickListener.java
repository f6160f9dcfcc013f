/*
 * Click handler that asks AppUtils.openApp to open the app with package name com.facebook.katana
 * from the stored activity; the clicked view is not used.
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFacebook;

public class FacebookOpenClickListener implements View.OnClickListener {
    public final GALActivityDownFacebook facebookActivity;

    public FacebookOpenClickListener(GALActivityDownFacebook facebook) {
        this.facebookActivity = facebook;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openApp(facebookActivity, "com.facebook.katana");
    }
}

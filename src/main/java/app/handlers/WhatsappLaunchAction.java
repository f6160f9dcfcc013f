/*
 * Ad-close callback that casts its stored object to GALActivityDownMain and opens
 * GALActivityDownWhatsapp from it.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsapp;

import java.util.Objects;

public final class WhatsappLaunchAction implements AdmobAds.AdCloseListener {
    public final Object mainActivity;

    public WhatsappLaunchAction(Object mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClosed() {
        // The field is typed Object, so a value of any other type fails here with a
        // ClassCastException; null passes the cast and then stops at requireNonNull.
        GALActivityDownMain mainActivity = (GALActivityDownMain) this.mainActivity;
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, GALActivityDownWhatsapp.class));
    }
}

/*
 * Ad-close callback that, once onClosed runs, opens GALActivityDownWhatsappBusiness from the
 * GALActivityDownMain it was built with, and keeps no other state.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsappBusiness;

import java.util.Objects;

public final class BusinessWhatsappLauncher implements AdmobAds.AdCloseListener {
    public final GALActivityDownMain mainActivity;

    public BusinessWhatsappLauncher(GALActivityDownMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClosed() {
        GALActivityDownMain mainActivity = this.mainActivity;
        // Fails at once with a NullPointerException if the callback was built with a null
        // activity, before any intent is made from it.
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, GALActivityDownWhatsappBusiness.class));
    }
}

/*
 * Launches the WhatsApp Business app from its download screen through AppUtils.openApp.
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsappBusiness;

public class BusinessWhatsappClickListener implements View.OnClickListener {

    private final GALActivityDownWhatsappBusiness activity;

    public BusinessWhatsappClickListener(GALActivityDownWhatsappBusiness activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The package id identifies WhatsApp Business, not regular WhatsApp.
        AppUtils.openApp(activity, "com.whatsapp.w4b");
    }
}

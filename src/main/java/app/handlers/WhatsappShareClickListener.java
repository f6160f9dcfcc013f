/*
 * Launches the regular WhatsApp app from the WhatsApp download screen through AppUtils.openApp,
 * using the package id "com.whatsapp".
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsapp;

public class WhatsappShareClickListener implements View.OnClickListener {

    private final GALActivityDownWhatsapp activity;

    public WhatsappShareClickListener(GALActivityDownWhatsapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openApp(activity, "com.whatsapp");
    }
}

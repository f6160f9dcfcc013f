/*
 * Returns the user to the previous screen when the back control on the WhatsApp Business status
 * screen is tapped, by calling the activity's own onBackPressed.
 */
package app.handlers;

import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsappBusiness;

public class BusinessBackClickListener implements View.OnClickListener {

    private final GALActivityDownWhatsappBusiness activity;

    public BusinessBackClickListener(GALActivityDownWhatsappBusiness activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

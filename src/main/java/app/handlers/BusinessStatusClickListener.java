/*
 * Opens the system folder picker aimed at the WhatsApp Business hidden statuses folder so the user
 * can grant access to it. The picker's default start location is rewritten, and the result comes
 * back to the activity under request code 2001.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsappBusiness;

public class BusinessStatusClickListener implements View.OnClickListener {

    private final GALActivityDownWhatsappBusiness activity;

    public BusinessStatusClickListener(GALActivityDownWhatsappBusiness activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The picker is only started above API 29; on older versions a tap does nothing.
            if (Build.VERSION.SDK_INT > 29) {
                StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                // The root URI is turned into a document URI by swapping "/root/" for
                // "/document/", then the encoded path of the statuses folder is appended.
                String path = uri.toString().replace("/root/", "/document/") + "%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(path));
                activity.startActivityForResult(intent, 2001);
            }
        } catch (Exception e) {
            // Any failure, such as a missing initial URI extra, is logged and no picker opens.
            e.printStackTrace();
        }

    }
}

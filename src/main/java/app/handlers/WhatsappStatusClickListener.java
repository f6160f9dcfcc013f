/*
 * Opens the system folder picker aimed at WhatsApp's hidden statuses folder so the user can grant
 * access to it. The result returns to the activity with request code 2001, the same code the
 * Business screen uses.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsapp;

public class WhatsappStatusClickListener implements View.OnClickListener{

    private final GALActivityDownWhatsapp activity;

    public WhatsappStatusClickListener(GALActivityDownWhatsapp activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        try {
            // Only versions above API 29 start the picker; on older versions the tap does nothing.
            if (Build.VERSION.SDK_INT > 29) {
                StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                // "/root/" in the volume URI becomes "/document/" so that it names a document,
                // then the encoded path of WhatsApp's statuses folder is appended; a missing
                // initial URI throws here and is logged below.
                String path = uri.toString().replace("/root/", "/document/") + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(path));
                activity.startActivityForResult(intent, 2001);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

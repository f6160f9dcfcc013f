/*
 * Sends the user from a dialog to this app's system details page in Settings, for example to grant
 * permissions by hand.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;

import java.util.Objects;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    private final GALActivityMain activity;

    public SettingsDialogListener(GALActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GALActivityMain activity = this.activity;
        Objects.requireNonNull(activity);
        // The dialog is cancelled before Settings opens.
        dialogInterface.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" scheme URI with the app's own package name selects this app's details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
        // Request code 101 lets the activity react when the user comes back from Settings.
        activity.startActivityForResult(intent, 101);
    }
}

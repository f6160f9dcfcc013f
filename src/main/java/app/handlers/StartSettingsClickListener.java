/*
 * Dialog button handler that closes its dialog and launches the platform's app-details screen for
 * GALActivityStart's own package, expecting a result back.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityStart;

public final class StartSettingsClickListener implements DialogInterface.OnClickListener {

    public final GALActivityStart activity;

    public StartSettingsClickListener(GALActivityStart activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // Opens this app's settings page so the user can grant permissions
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The URI takes the form "package:" plus the package name, e.g. "package:com.example.app",
        // which tells the settings screen which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 lets the activity tell this return apart in onActivityResult.
        activity.startActivityForResult(intent, 101);
    }
}

/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings page for
 * this app's package, started for a result with request code 101.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.app.Activity;

import java.util.Objects;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity splashActivity;

    public SettingsDialogClickListener(Activity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity splashActivity = this.splashActivity;
        Objects.requireNonNull(splashActivity);
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI such as package:<this package name> tells the settings screen which app's
        // details page to show.
        intent.setData(Uri.fromParts("package", splashActivity.getPackageName(), null));
        splashActivity.startActivityForResult(intent, 101);
    }
}

package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySplash;

import java.util.Objects;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final GALActivitySplash splashActivity;

    public SettingsDialogClickListener(GALActivitySplash splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GALActivitySplash splashActivity = this.splashActivity;
        Objects.requireNonNull(splashActivity);
        // The dialog is cancelled before leaving the app.
        dialog.cancel();
        // Opens this app's system details page, addressed by a package: URI, where denied
        // permissions can be switched on by hand.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", splashActivity.getPackageName(), null));
        // The result comes back to the splash activity with request code 101.
        splashActivity.startActivityForResult(intent, 101);
    }
}

/*
 * Handles the outcome of the splash screen's storage permission request. If any permission was
 * permanently denied, it shows a dialog that leads to the app's settings page. While a rationale
 * is due, it shows a toast and lets the request continue.
 */
package app.handlers;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityAppLockScreen;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityStart;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySplash;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.Objects;

public class PermissionsListener implements MultiplePermissionsListener {
    public final GALActivitySplash splashActivity;

    public PermissionsListener(GALActivitySplash splash) {
        this.splashActivity = splash;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // With all granted, opens the lock screen when is_applock is set, otherwise the start
        // screen, then finishes the splash.
        if (report.areAllPermissionsGranted()) {
            PreferenceManager.getDefaultSharedPreferences(this.splashActivity);
            // A missing is_applock key counts as false, so when no lock has been stored the start
            // screen opens.
            if (PreferenceManager.getDefaultSharedPreferences(this.splashActivity).getBoolean("is_applock", false)) {
                this.splashActivity.startActivity(new Intent(this.splashActivity, GALActivityAppLockScreen.class));
            } else {
                this.splashActivity.startActivity(new Intent(this.splashActivity, GALActivityStart.class));
            }
            this.splashActivity.finish();
        }
        // Checked separately from the branch above, so a report with some permissions granted and
        // some permanently denied reaches this dialog; when all are granted, none is denied and
        // the dialog is skipped.
        if (report.isAnyPermissionPermanentlyDenied()) {
            GALActivitySplash splashActivity = this.splashActivity;
            Objects.requireNonNull(splashActivity);
            AlertDialog.Builder builder = new AlertDialog.Builder(splashActivity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            // The positive button opens the app-details settings page; Cancel goes through the
            // shared DismissDialogListener and only cancels the dialog.
            builder.setPositiveButton("GOTO SETTINGS", new SettingsDialogClickListener(splashActivity));
            builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        Toast.makeText(splashActivity, "Please allow storage permission.", Toast.LENGTH_SHORT).show();
        // Continuing the token lets the permission prompt go on after the toast instead of
        // stopping there.
        token.continuePermissionRequest();
    }
}

/*
 * Handles the answer to a multi-permission request made from the main activity. When every
 * permission is granted, a full-screen ad runs and its callback continues the lock action. A
 * permanent denial shows a dialog that points to app settings.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import androidx.appcompat.app.AlertDialog;

import com.DallaNor.AdmobAds;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.handlers.DismissDialogListener;
import app.handlers.OpenLockScreenAdCallback;
import app.handlers.SettingsDialogListener;

import java.util.List;

public class PermissionsCallback implements MultiplePermissionsListener {

    /**
     * Must actually be a PermissionStateHolder: the grant branch casts it, and any other
     * LockAction throws a ClassCastException there.
     */
    public final GALActivityMain.LockAction permissionCallback;
    public final GALActivityMain mainActivity;

    public PermissionsCallback(GALActivityMain mainActivity, GALActivityMain.LockAction lockScreenCallback) {
        this.mainActivity = mainActivity;
        this.permissionCallback = lockScreenCallback;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The ads instance comes from the activity reached through the holder's parent, and
            // the same holder is passed to the ad callback.
            AdmobAds.getInstance(((GALActivityMain.LockScreenCallback.PermissionStateHolder) permissionCallback).parent.activity).showFullScreenAd(5, new OpenLockScreenAdCallback((GALActivityMain.LockScreenCallback.PermissionStateHolder) permissionCallback));
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new SettingsDialogListener(mainActivity));
            builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request goes on without any explanation to the user.
        permissionToken.continuePermissionRequest();
    }
}

/*
 * Entry screen with ads, rate, share and privacy links, and a Start button. Start requests both
 * storage permissions. Once every one is granted, the is_applock flag picks the listener that runs
 * after the ad dialog closes, either the lock path or main navigation. A permanent denial instead
 * shows a dialog pointing to app settings.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.Manifest;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.handlers.AppLockPermissionListener;
import app.handlers.DialogCancelListener;
import app.handlers.MainNavigationListener;
import app.handlers.StartSettingsClickListener;

import java.util.List;

import ads.dialog.SplashActivity;

public class GALActivityStart extends SplashActivity {

    @Override
    public void onBackPressed() {
        // Back does not close directly; the ads helper shows its exit dialog.
        AdmobAds.getInstance(this).showExitDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_start);
        AdmobAds.getInstance(this).showNativeAdOfStyle(findViewById(R.id.ad_native), 1);
        AdmobAds.getInstance(this).showBannerAd(findViewById(R.id.ad_banner));
        // The Start button is the only way onward, and it triggers the permission request each
        // time it is tapped.
        findViewById(R.id.tvStart).setOnClickListener(new SplashTask());
        findViewById(R.id.ivRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobAds.openPlayStore(GALActivityStart.this);
            }
        });
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobAds.shareApp(GALActivityStart.this);
            }
        });
        findViewById(R.id.ivPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobAds.getInstance(GALActivityStart.this).openPrivacyPolicy();
            }
        });
    }

    /** The Start button: asks for storage, then goes on to the next screen. */
    public class SplashTask implements View.OnClickListener {
        public final GALActivityStart activity = GALActivityStart.this;

        @Override
        public void onClick(View v) {
            // Each tap builds a new request with a new listener, so tapping again after a denial
            // asks again.
            Dexter.withContext(GALActivityStart.this)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionsListener()).check();
        }

        /** Goes on once both storage permissions are answered. */
        public class PermissionsListener implements MultiplePermissionsListener {
            public final SplashTask outer = SplashTask.this;

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // If some permission is denied but none permanently, neither branch runs and the
                // screen stays as it is until Start is tapped again.
                if (report.areAllPermissionsGranted()) {
                    PreferenceManager.getDefaultSharedPreferences(GALActivityStart.this);
                    AdmobAds.AdCloseListener adCloseListener;
                    // With the lock on (true) the lock path is taken; off or never set (false by
                    // default) goes straight to main navigation.
                    if (PreferenceManager.getDefaultSharedPreferences(GALActivityStart.this).getBoolean("is_applock", false)) {
                        adCloseListener = new AppLockPermissionListener(PermissionsListener.this);
                    } else {
                        adCloseListener = new MainNavigationListener(PermissionsListener.this);
                    }
                    AdmobAds admobAds = AdmobAds.getInstance(GALActivityStart.this);
                    // The chosen listener is stored on the shared ads instance ahead of the
                    // closeDialog call.
                    admobAds.closeListener = adCloseListener;
                    AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                    admobAds.closeDialog();

                }
                // Checked separately from the grant branch; a fully granted report never has a
                // permanent denial, so at most one branch runs.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GALActivityStart.this);
                    builder.setTitle("Need Permissions");
                    builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                    // A permanently denied permission can only be granted from app settings, so
                    // the positive button leads there.
                    builder.setPositiveButton("GOTO SETTINGS", new StartSettingsClickListener(GALActivityStart.this));
                    builder.setNegativeButton("Cancel", DialogCancelListener.INSTANCE_CANCEL);
                    builder.show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                Toast.makeText(GALActivityStart.this, "Please allow storage permission.", Toast.LENGTH_SHORT).show();
                // Continuing the token lets the system prompt appear after the toast; without it
                // the request would stay pending.
                permissionToken.continuePermissionRequest();
            }
        }
    }
}

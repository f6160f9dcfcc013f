/*
 * Shows app settings: the folder where files are saved, an app-lock switch backed by the
 * is_applock preference, a forgotten-password entry, and rate, share and privacy links handled by
 * the ads helper. Both the lock switch and the forgotten-password entry require a stored security
 * answer; without one the user is sent to set it or told to.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;

import ads.dialog.SplashActivity;

public class GALActivitySettings extends SplashActivity {
    /**
     * Kept as a field so the listener can turn the switch back off.
     */
    public Switch lockSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_settings);
        GalleryUtils.setupBackAndTitle(this, "Settings");
        AdmobAds.getInstance(this).showNativeAdOfStyle(findViewById(R.id.ad_native_banner), 6);

        ((TextView) findViewById(R.id.tvsSavedPath)).setText(GAL_MyApplication.appDir.getAbsolutePath());
        lockSwitch = findViewById(R.id.switchLock);
        PreferenceManager.getDefaultSharedPreferences(this);
        // Reads is_applock with a default of false, so the switch starts off when nothing is
        // stored. The state is set before the listener is attached, so this does not write back.
        lockSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_applock", false));
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(GALActivitySettings.this);
                // The lock cannot be turned on until a security answer exists. The user is sent to
                // set one, and the switch is turned back off.
                if (isChecked && PreferenceManager.getDefaultSharedPreferences(GALActivitySettings.this).getString("answer",
                        "").equals("")) {
                    startActivity(new Intent(GALActivitySettings.this, GALActivitySecurityQuestion.class));
                    // Turning the switch off calls this listener again with false, which takes the
                    // else branch and commits is_applock as false.
                    lockSwitch.setChecked(false);
                } else {
                    // commit writes before returning; is_applock is the flag the start screen
                    // reads to choose the lock path.
                    PreferenceManager.getDefaultSharedPreferences(GALActivitySettings.this).edit().putBoolean("is_applock", isChecked?true:false).commit();
                }


            }
        });
        findViewById(R.id.llForgetPass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(GALActivitySettings.this);
                // The same empty-answer test as the lock switch guards the forgotten-password
                // screen, which opens only when an answer exists.
                if (PreferenceManager.getDefaultSharedPreferences(GALActivitySettings.this).getString("answer", "").equals("")) {
                    Toast.makeText(GALActivitySettings.this, "Please set security question first.", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(GALActivitySettings.this, GALActivityForgetPassword.class));
                }
            }
        });
        findViewById(R.id.lLRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AdmobAds.openPlayStore(GALActivitySettings.this);
            }
        });
        findViewById(R.id.llShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobAds.shareApp(GALActivitySettings.this);
            }
        });
        findViewById(R.id.llPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AdmobAds.getInstance(GALActivitySettings.this).openPrivacyPolicy();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back just closes settings; the lock flag has already been saved on each toggle.
        finish();
    }

}

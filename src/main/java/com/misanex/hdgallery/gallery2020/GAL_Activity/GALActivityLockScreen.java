/*
 * Guards the hidden vault with a drawn pattern. onCreate first sends the user to
 * GALActivitySecurityQuestion when no "answer" preference exists, then to
 * GALActivitySetPatternScreen when no "pattern" exists, finishing this screen in either case.
 * Otherwise it shows a native ad and listens to the pattern view. A pattern of at least 4 dots is
 * compared with the one PatternStorage loads under "pattern". A match, like the forgot link, gives
 * AdmobAds a task as closeListener and then calls closeDialog.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.R;

import app.handlers.LockScreenActionTask;
import app.handlers.LockScreenNavigationTask;
import app.gallery.PatternStorage;
import patternlock.PatternLockListener;
import ads.dialog.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class GALActivityLockScreen extends SplashActivity {

public PatternLockView patternLockView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_lock_screen);
        PreferenceManager.getDefaultSharedPreferences(this);
        // The answer is checked before the pattern, so a security answer exists before any pattern
        // can be set, and the forgot path always has something to check against.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("answer", "").equals("")) {
            startActivity(new Intent(this, GALActivitySecurityQuestion.class));
            finish();
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this);
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("pattern", "").equals("")) {
            startActivity(new Intent(this, GALActivitySetPatternScreen.class));
            finish();
            return;
        }
        AdmobAds admobAds = AdmobAds.getInstance(this);
        ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.ad_native_banner);
        admobAds.showNativeAdOfStyle(nativeContainer, 4);
        this.patternLockView = (PatternLockView) findViewById(R.id.pattern_lock_view1);
        this.patternLockView.B.add(new PatternListener());
        findViewById(R.id.tvForget).setOnClickListener(new ForgotPasswordClickListener());
    }

    /** The screen a correct pattern opens: the vault's file list. */
    public Class<?> unlockedTarget() {
        return GALActivityHiddenFileList.class;
    }

    /** Checks each drawn pattern against the stored one. */
    public class PatternListener implements PatternLockListener {
        public final GALActivityLockScreen activity = GALActivityLockScreen.this;

        @Override
        public void onProgress(List<PatternLockView.Dot> list) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onCleared() {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> list) {
            // Patterns shorter than 4 dots are refused before any comparison, e.g. a 3-dot stroke
            // only shows the toast.
            if (list.size() < 4) {
                GALActivityLockScreen.this.patternLockView.j();
                Toast.makeText(GALActivityLockScreen.this, "Connect at least 4 points", Toast.LENGTH_SHORT).show();
            } else if (new ArrayList<>(new PatternStorage(GALActivityLockScreen.this).loadPatterns("pattern")).equals(list)) {
                AdmobAds ads = AdmobAds.getInstance(GALActivityLockScreen.this);
                // On a match the vault-opening step is handed to AdmobAds as closeListener, and
                // closeDialog follows.
                ads.closeListener = new LockScreenActionTask(this, 0);
                AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                ads.closeDialog();
            } else {
                GALActivityLockScreen.this.patternLockView.j();
                Toast.makeText(GALActivityLockScreen.this, "Pattern not matched", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The "forgot" link: opens the password reset after the ad. */
    public class ForgotPasswordClickListener implements View.OnClickListener {
        public final GALActivityLockScreen activity = GALActivityLockScreen.this;

        @Override
        public void onClick(View view) {
            AdmobAds ads = AdmobAds.getInstance(GALActivityLockScreen.this);
            // The forgot link follows the same AdmobAds hand-off as a correct pattern, but with a
            // navigation task.
            ads.closeListener = new LockScreenNavigationTask(this, 0);
            AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
            ads.closeDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen.
        finish();
    }
}

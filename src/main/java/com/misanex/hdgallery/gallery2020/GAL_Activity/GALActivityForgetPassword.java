/*
 * Lets the user reach a new lock pattern by answering the stored security question. onCreate shows
 * a native ad and a banner, puts the "question" preference into tvQuestion and wires the Submit
 * button. The listener compares the trimmed input with the "answer" preference. On a match it
 * gives AdmobAds a PatternScreenAction as closeListener and calls closeDialog; otherwise it shows
 * a toast.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;
import app.handlers.PatternScreenAction;
import ads.dialog.SplashActivity;

public class GALActivityForgetPassword extends SplashActivity {

public EditText answerField;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_forget_password);
        GalleryUtils.setupBackAndTitle(this, "Reset Password");
        AdmobAds admobAds = AdmobAds.getInstance(this);
        ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.ad_native);
        admobAds.showNativeAdOfStyle(nativeContainer, 1);
        AdmobAds.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.ad_banner));
        this.answerField = (EditText) findViewById(R.id.etAnswer);
        TextView textView = (TextView) findViewById(R.id.tvQuestion);
        // The result of this first call is discarded; the next line fetches the preferences again.
        PreferenceManager.getDefaultSharedPreferences(this);
        textView.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("question", ""));
        findViewById(R.id.tvSubmit).setOnClickListener(new SubmitClickListener());
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen, with no ad or navigation step.
        finish();
    }

    /** Submit: a correct answer leads on to a new pattern after the ad. */
    public class SubmitClickListener implements View.OnClickListener {
        public final GALActivityForgetPassword activity = GALActivityForgetPassword.this;

        @Override
        public void onClick(View view) {
            Context context;
            String str;
            // Input that is empty or only whitespace is rejected before any comparison, so an
            // unset "answer" (default "") can never match.
            if (GALActivityForgetPassword.this.answerField.getText().toString() == null || GALActivityForgetPassword.this.answerField.getText().toString().trim().equals("")) {
                context = GALActivityForgetPassword.this;
                str = "Please enter answer first.";
            } else {
                PreferenceManager.getDefaultSharedPreferences(GALActivityForgetPassword.this);
                // The comparison is exact and case-sensitive on the trimmed input: " Blue "
                // matches a stored "Blue", but "blue" does not.
                if (PreferenceManager.getDefaultSharedPreferences(GALActivityForgetPassword.this).getString("answer", "").equals(GALActivityForgetPassword.this.answerField.getText().toString().trim())) {
                    AdmobAds admobAds = AdmobAds.getInstance(GALActivityForgetPassword.this);
                    // The follow-up step is handed to AdmobAds as closeListener before closeDialog
                    // is called; when it runs is up to AdmobAds. The return skips the toast.
                    admobAds.closeListener = new PatternScreenAction(this);
                    AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                    admobAds.closeDialog();
                    return;
                }
                context = GALActivityForgetPassword.this;
                str = "Wrong answer.";
            }
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Lets the user pick one of five fixed security questions and enter an answer, storing both in the
 * default SharedPreferences under "question" and "answer". The question is saved whenever the
 * spinner selection changes. The answer is saved only on submit, which then opens
 * GALActivitySetPatternScreen and closes this screen.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.DallaNor.AdmobAds;

import com.misanex.hdgallery.gallery2020.R;

import app.gallery.GalleryUtils;

import ads.dialog.SplashActivity;

public class GALActivitySecurityQuestion extends SplashActivity {

    public Spinner questionSpinner;
    public EditText answerInput;
    /**
     * Array positions match spinner positions, but the question text is what gets stored, not its
     * index.
     */
    public String questions[] = {"What is your favorite place?", "What is your date of birth?", "What is your favorite food?", "What is your pet name?", "What is your dream job?"};

    @Override
    public void onBackPressed() {
        finish();
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_security_question);

        GalleryUtils.setupBackAndTitle(GALActivitySecurityQuestion.this, "Security Question");
        AdmobAds.getInstance(this).showNativeAdOfStyle(findViewById(R.id.ad_native), 1);
        AdmobAds.getInstance(this).showBannerAd(findViewById(R.id.ad_banner));


        questionSpinner = (Spinner) findViewById(R.id.spQuestion);
        answerInput = (EditText) findViewById(R.id.etAnswer);
        ArrayAdapter ad = new ArrayAdapter(GALActivitySecurityQuestion.this, android.R.layout.simple_spinner_item, questions);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(ad);
        questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The Spinner also reports its initial selection, so the first question is saved even
            // if the user never touches the spinner. The shown item's text is set to -1, which is
            // opaque white (0xFFFFFFFF).
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(-1);
                PreferenceManager.getDefaultSharedPreferences(GALActivitySecurityQuestion.this).edit().putString("question", questions[i]).commit();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Blank and whitespace-only answers are rejected, and the saved answer is trimmed.
                if (answerInput.getText().toString() == null || answerInput.getText().toString().trim().equals("")) {
                    Toast.makeText(GALActivitySecurityQuestion.this, "Please enter answer first.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // commit writes synchronously, so the answer is stored before the pattern screen
                // starts.
                PreferenceManager.getDefaultSharedPreferences(GALActivitySecurityQuestion.this).edit().putString("answer", answerInput.getText().toString().trim()).commit();
                startActivity(new Intent(GALActivitySecurityQuestion.this, GALActivitySetPatternScreen.class));
                finish();
            }
        });
    }

}

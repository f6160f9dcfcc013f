/*
 * Lets the user set an unlock pattern by drawing it twice, after first making sure a security
 * answer exists. The first view accepts a drawing of at least four dots, stores it under pattern1
 * and swaps itself for the second view. The second drawing is compared with the stored one. On a
 * match it is saved under pattern and the main screen opens; on a mismatch the first view returns
 * so both are drawn again.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.DallaNor.AdmobAds;
import com.andrognito.patternlockview.PatternLockView;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.PatternStorage;

import patternlock.PatternLockListener;

import serialization.ListSerializer;

import java.util.List;

import ads.dialog.SplashActivity;

public class GALActivitySetPatternScreen extends SplashActivity {
    /**
     * Takes the first drawing, and is hidden once a valid one is stored.
     */
    public PatternLockView patternLockView1;
    /**
     * Takes the confirming drawing; it is shown only between a valid first drawing and a match or
     * mismatch.
     */
    public PatternLockView patternLockView2;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_set_pattern_lock);
        PreferenceManager.getDefaultSharedPreferences(this);
        // An empty or missing answer means no security question has been set, so that screen is
        // opened instead.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("answer",
                "").equals("")) {
            startActivity(new Intent(this, GALActivitySecurityQuestion.class));
            finish();
        }

        AdmobAds.getInstance(this).showNativeAdOfStyle(findViewById(R.id.ad_native_banner), 4);

        statusText = findViewById(R.id.tvLock);
        patternLockView1 = findViewById(R.id.pattern_lock_view1);
        patternLockView2 = findViewById(R.id.pattern_lock_view2);

        patternLockView1.B.add(new PatternLockListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // A drawing of three dots is rejected and cleared here; four or more is accepted.
                if (pattern.size() < 4) {
                    patternLockView1.clearPattern();
                    Toast toast = Toast.makeText(GALActivitySetPatternScreen.this,
                            "Connect at least 4 points", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    statusText.setText("Enter pattern again");
                    SharedPreferences.Editor editor = PreferenceManager.
                            getDefaultSharedPreferences(GALActivitySetPatternScreen.this).edit();
                    // Only the draft key pattern1 is written here; the key pattern is left
                    // unchanged until the second drawing matches.
                    editor.putString("pattern1", new ListSerializer().serialize(pattern));
                    editor.apply();
                    patternLockView1.clearPattern();
                    // Swapping visibility hands input to the second view, whose listener does the
                    // comparison.
                    patternLockView1.setVisibility(View.GONE);
                    patternLockView2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCleared() {
            }
        });
        patternLockView2.B.add(new PatternLockListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // Same four-dot minimum as the first view; a short drawing is cleared without
                // comparing or returning to the first view.
                if (pattern.size() < 4) {
                    patternLockView2.clearPattern();
                    Toast toast = Toast.makeText(GALActivitySetPatternScreen.this,
                            "Connect at least 4 points", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    PatternStorage patternStorage = new PatternStorage(GALActivitySetPatternScreen.this);
                    // Loads the first drawing through PatternStorage under the same pattern1 key
                    // that the first listener wrote.
                    List<PatternLockView.Dot> patterns = patternStorage.loadPatterns("pattern1");
                    // A match means the second drawing has the first one's dots in the same order.
                    if (patterns.equals(pattern)) {
                        SharedPreferences.Editor editor = PreferenceManager.
                                getDefaultSharedPreferences(GALActivitySetPatternScreen.this).edit();
                        editor.putString("pattern", new ListSerializer().serialize(pattern));
                        editor.apply();
                        Toast toast = Toast.makeText(GALActivitySetPatternScreen.this, "Pattern set successfully", Toast.LENGTH_SHORT);
                        toast.show();
                        startActivity(new Intent(GALActivitySetPatternScreen.this, GALActivityMain.class));
                        finish();
                    } else {
                        // On a mismatch the user must draw both patterns again: the first view
                        // returns, and its next valid drawing overwrites pattern1.
                        patternLockView2.clearPattern();
                        Toast toast = Toast.makeText(GALActivitySetPatternScreen.this, "Pattern not matched", Toast.LENGTH_SHORT);
                        toast.show();
                        patternLockView1.setVisibility(View.VISIBLE);
                        patternLockView2.setVisibility(View.GONE);
                        statusText.setText("Please enter your pattern");

                    }
                }

            }

            @Override
            public void onCleared() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, with no pattern saved unless both drawings already
        // matched.
        finish();
    }
}

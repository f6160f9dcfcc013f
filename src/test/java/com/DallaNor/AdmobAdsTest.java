package com.DallaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {
    private Activity start() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void shareAndRateSendTheStorePage() {
        Activity activity = start();
        AdmobAds.shareApp(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.misanex.hdgallery.gallery2020"));
        AdmobAds.openPlayStore(activity);
        assertEquals("https://play.google.com/store/apps/details?id=com.misanex.hdgallery.gallery2020",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyOpensOnlyAConfiguredUrl() {
        Activity activity = start();
        AdmobAds.getInstance(activity).openPrivacyPolicy();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        GAL_MyApplication.instance.prefsEditor.putString("response_data", "{\"privacyPolicyUrl\":\"https://example.org/p\"}").commit();
        AdmobAds ads = AdmobAds.getInstance(activity);
        ads.config = GAL_MyApplication.instance.getAdmobModel();
        ads.openPrivacyPolicy();
        assertEquals("https://example.org/p", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitDialogAsksForARatingFirst() {
        Activity activity = start();
        AdmobAds.showExitDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate Now", ((TextView) dialog.findViewById(R.id.btnRateNow)).getText().toString());
        dialog.findViewById(R.id.btnRateNow).performClick();
        assertTrue(activity.isFinishing());
        AdmobAds.showExitDialog(start());
        assertEquals("Do you want to exit?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvRate2)).getText().toString());
    }
}

/*
 * Launches the app from its entry point through an AppHost and checks the start screen, the update
 * prompt, ads that never fill, outgoing rate, share and privacy intents, and the back-button
 * dialogs. Remote config is supplied as a JSON file named by the remoteconfig.file system
 * property; config writes that file, and the @After method clears the property so each test sees
 * only the config it set itself. Intents sent outside the app are collected in host.outside for
 * inspection.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit builds a fresh instance for every test, so each test gets its own host.
     */
    AppHost host = new AppHost();

    @After
    public void forgetConfig() {
        System.clearProperty("remoteconfig.file");
    }

    static void config(String gallery) throws Exception {
        File file = File.createTempFile("config", ".json");
        // The gallery config is embedded as a JSON string value, so quote escapes its inner quotes
        // before it is wrapped in the outer object.
        Files.write(file.toPath(), ("{\"gallery\":" + org.json.JSONObject.quote(gallery) + "}").getBytes());
        System.setProperty("remoteconfig.file", file.getPath());
    }

    @Test
    public void launchReachesTheStartScreenAndStartOpensTheGallery() {
        Activity start = host.launch();
        assertTrue(start instanceof GALActivityStart);
        start.findViewById(R.id.tvStart).performClick();
        assertTrue(host.settle() instanceof GALActivityMain);
    }

    @Test
    public void aMatchingVersionCodeShowsTheUpdatePromptInstead() throws Exception {
        // With this versionCode in the config, launch shows the update dialog, and Rate Now sends
        // the store link out.
        config("{\"versionCode\":\"9\",\"privacyPolicyUrl\":\"https://example.org/privacy\"}");
        Activity splash = host.launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.tvUpdate)).getText().toString().startsWith("A new version of HD Gallery"));
        prompt.findViewById(R.id.btnRateNow).performClick();
        host.settle();
        assertEquals("https://play.google.com/store/apps/details?id=com.misanex.hdgallery.gallery2020", host.outside.get(0).getDataString());
    }

    @Test
    public void withAdsOnTheUnfilledAdsStillLeadOn() throws Exception {
        // Every ad switch is on and unit ids are set, but nothing fills under test: launch must
        // still reach the start screen with the native slot empty.
        config("{\"allAds\":1,\"showFullNative1\":1,\"loader\":1,\"nativeAd\":1,\"bannerAd\":1,\"oneSignalAppId\":\"app\","
                + "\"admob\":{\"native1\":\"n1\",\"native2\":\"n2\",\"banner1\":\"b1\"}}");
        Activity start = host.launch();
        assertTrue(start instanceof GALActivityStart);
        assertEquals(0, ((android.view.ViewGroup) start.findViewById(R.id.ad_native)).getChildCount());
    }

    @Test
    public void rateShareAndPrivacySendTheirIntents() throws Exception {
        config("{\"privacyPolicyUrl\":\"https://example.org/privacy\"}");
        Activity start = host.launch();
        start.findViewById(R.id.ivRate).performClick();
        start.findViewById(R.id.ivShare).performClick();
        start.findViewById(R.id.ivPrivacy).performClick();
        host.settle();
        List<String> sent = new ArrayList<>();
        // Share goes through a chooser whose wrapped intent carries the text in EXTRA_TEXT; rate
        // and privacy are sent with a data URI, so each shape is read its own way.
        for (Intent intent : host.outside) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            sent.add(inner != null ? inner.getStringExtra(Intent.EXTRA_TEXT).trim() : intent.getDataString());
        }
        // containsAll leaves the order in which the three intents were sent unchecked.
        assertTrue(sent.containsAll(Arrays.asList("https://play.google.com/store/apps/details?id=com.misanex.hdgallery.gallery2020",
                "https://example.org/privacy", "Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.misanex.hdgallery.gallery2020")));
    }

    @Test
    public void backOnTheStartScreenAsksForARatingThenToExit() {
        Activity start = host.launch();
        // The first back press shows the rating prompt, and Rate Now finishes the start screen.
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Please Rate us 5 star", ((TextView) exit.findViewById(R.id.tvRate2)).getText().toString());
        exit.findViewById(R.id.btnRateNow).performClick();
        assertTrue(start.isFinishing());
        // After rating, a back press on a new launch asks to exit instead.
        host.launch().onBackPressed();
        assertEquals("Do you want to exit?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvRate2)).getText().toString());
    }
}

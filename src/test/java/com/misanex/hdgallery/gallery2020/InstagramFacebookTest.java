/*
 * Checks the Instagram and Facebook downloaders: link downloads, logging in through
 * GALActivityDownLogin, story trays and user lists, and logging out. logIn() stores cookies,
 * finishes the page by hand and reports success to the calling screen. downloadedStartingWith()
 * waits for files whose full names are not fixed.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFBLogin;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFacebook;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownLogin;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.gallery.PrefsManager;
import host.Sites;

@RunWith(RobolectricTestRunner.class)
public class InstagramFacebookTest extends AppTest {
    /**
     * JUnit runs this once before any test in the class.
     */
    @BeforeClass
    public static void sites() throws Exception {
        Sites.start();
    }

    /** The site's log-in page has set the session: the log-in screen stores it and closes. */
    Activity logIn(Activity screen, String cookies) {
        screen.findViewById(R.id.llLogin).performClick();
        GALActivityDownLogin login = (GALActivityDownLogin) host.settle();
        // Each cookie from the semicolon-separated string is trimmed and set for the log-in URL
        // before pageFinished is called by hand.
        for (String cookie : cookies.split(";")) {
            CookieManager.getInstance().setCookie(login.loginUrl(), cookie.trim());
        }
        login.pageFinished(login.webView, login.loginUrl());
        android.webkit.ValueCallback<String> page = org.robolectric.Shadows.shadowOf(login.webView).getLastEvaluatedJavascriptCallback();
        // If the page asked for its HTML through JavaScript, the callback gets a quoted form whose
        // fb_dtsg field holds key1, which the Facebook test later reads back as fbKey. If nothing
        // was evaluated, this step is skipped.
        if (page != null) {
            page.onReceiveValue("\"<form><input name=\\\"fb_dtsg\\\" value=\\\"key1\\\"/></form>\"");
        }
        // Delivers RESULT_OK for the log-in screen to the calling screen, as happens when the
        // log-in screen closes.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(new Intent(screen, login.getClass()), Activity.RESULT_OK, null);
        return host.settle();
    }

    /** Waits until a file whose name starts with the prefix is in the app folder; all such files. */
    File[] downloadedStartingWith(String prefix) throws Exception {
        java.io.FilenameFilter named = (dir, name) -> name.startsWith(prefix);
        // The folder is listed only after until() has seen a match, so a successful wait returns a
        // non-empty array.
        until(50, () -> GAL_MyApplication.appDir.listFiles(named).length > 0);
        return GAL_MyApplication.appDir.listFiles(named);
    }

    @Test
    public void instagramPostsDownloadTheirImagesOrVideoAndOtherSitesAreRefused() throws Exception {
        Activity insta = host.start(new Intent(openMain(), GALActivityDownInstagram.class));
        // A Twitter link is refused with a toast. A post with two images gives 1.png and 2.png,
        // and a clip post gives clip.mp4.
        download(insta, "https://twitter.com/nasa/status/111");
        assertEquals("Enter a valid link", ShadowToast.getTextOfLatestToast());
        download(insta, "https://www.instagram.com/p/TWOPICS/");
        assertTrue(downloaded("1.png").exists() && downloaded("2.png").exists());
        download(insta, "https://www.instagram.com/p/ACLIP/");
        assertTrue(downloaded("clip.mp4").exists());
    }

    @Test
    public void instagramLogInShowsTheTraysWhichSearchAndOpenAUsersStoriesToSave() throws Exception {
        GALActivityDownInstagram insta = (GALActivityDownInstagram) host.start(new Intent(openMain(), GALActivityDownInstagram.class));
        logIn(insta, "sessionid=s1; csrftoken=c1; ds_user_id=9");
        assertTrue(new PrefsManager(insta).getBooleanPref("IsInstaLogin"));
        // Logging in sets IsInstaLogin and shows two trays. Searching for bob narrows them to one,
        // whose stories list has two items, and the first downloads as story_1.png.
        assertEquals(2, insta.recyclerView.getAdapter().getItemCount());
        insta.searchField.setText("bob");
        insta.searchField.onEditorAction(3);
        assertEquals(1, insta.recyclerView.getAdapter().getItemCount());
        item(insta.recyclerView, 0).performClick();
        host.settle();
        assertEquals(2, insta.storiesRecyclerView.getAdapter().getItemCount());
        item(insta.storiesRecyclerView, 0).findViewById(R.id.ivDownload).performClick();
        assertTrue(downloaded("story_1.png").exists());
        // Pressing log-in while logged in asks for confirmation. button1 confirms it, which clears
        // the flag and leaves the stored cookies as an empty string.
        insta.findViewById(R.id.llLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        host.settle();
        assertFalse(new PrefsManager(insta).getBooleanPref("IsInstaLogin"));
        assertEquals("", new PrefsManager(insta).getStringPref("Cookies"));
    }

    @Test
    public void aFacebookVideoLinkDownloadsItsFile() throws Exception {
        Activity facebook = host.start(new Intent(openMain(), GALActivityDownFacebook.class));
        download(facebook, "https://www.facebook.com/nasa/videos/42");
        // Exactly one file whose name starts with fb_ must appear.
        assertEquals(1, downloadedStartingWith("fb_").length);
    }

    @Test
    public void facebookLogInListsUsersWhoseStoriesPlayAndSave() throws Exception {
        GALActivityDownFacebook facebook = (GALActivityDownFacebook) host.start(new Intent(openMain(), GALActivityDownFacebook.class));
        Activity after = logIn(facebook, "c_user=1; xs=2");
        assertTrue(new PrefsManager(facebook).getBooleanPref("isFbLogin"));
        assertEquals("key1", new PrefsManager(facebook).getStringPref("fbKey"));
        // The users list and the stories adapter are filled later, so until() waits for each
        // before it is used.
        until(30, () -> facebook.usersRecyclerView.getAdapter() != null);
        item(facebook.usersRecyclerView, 0).performClick();
        until(30, () -> facebook.storiesAdapter != null);
        assertEquals(2, facebook.storiesAdapter.getItemCount());
        // A user whose stories have all gone meanwhile: an empty list.
        new app.handlers.FacebookStoriesCallback(facebook).a(new org.json.JSONObject("{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[]}}}}"));
        assertEquals(0, facebook.storiesAdapter.getItemCount());
        item(facebook.usersRecyclerView, 0).performClick();
        // Clearing storiesAdapter makes the next wait pass only once the second tap builds a new
        // adapter, and not on the emptied one.
        facebook.storiesAdapter = null;
        until(30, () -> facebook.storiesAdapter != null);
        // Story 1 opens in the download player, and story 0 saves a file whose name starts with
        // fbstory_.
        item(facebook.storiesRecyclerView, 1).findViewById(R.id.ivPlay).performClick();
        assertTrue(host.settle() instanceof GALActivityDownVideoPlayer);
        host.back();
        item(facebook.storiesRecyclerView, 0).findViewById(R.id.ivDownload).performClick();
        assertEquals(1, downloadedStartingWith("fbstory_").length);
    }
}

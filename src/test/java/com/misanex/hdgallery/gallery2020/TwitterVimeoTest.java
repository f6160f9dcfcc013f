/*
 * Runs the Twitter and Vimeo downloaders against fake sites served by Sites, checking that good
 * links save media files and that bad ones each get their own toast. The download and downloaded
 * helpers come from AppTest: one enters a link and starts a download, the other finds a saved file
 * by name. The sites start once for the class and are shared by every test.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownTwitter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVimeo;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMySaved;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import host.Sites;

@RunWith(RobolectricTestRunner.class)
public class TwitterVimeoTest extends AppTest {
    @BeforeClass
    public static void sites() throws Exception {
        // Started once before all tests, since every test reaches the same fake sites.
        Sites.start();
    }

    @Test
    public void twoTweetsDownloadTheirOwnFilesWhichMySavedLists() throws Exception {
        Activity main = openMain();
        // A tweet link shared into GALActivityDownMain is routed to the Twitter screen with the
        // link already filled in.
        Activity twitter = host.start(new Intent(main, GALActivityDownMain.class).putExtra(Intent.EXTRA_TEXT, "https://twitter.com/nasa/status/111"));
        assertTrue(twitter instanceof GALActivityDownTwitter);
        assertEquals("https://twitter.com/nasa/status/111", ((EditText) twitter.findViewById(R.id.etText)).getText().toString());
        twitter.findViewById(R.id.tvDownload).performClick();
        host.settle();
        assertTrue(downloaded("photo.png").length() > 0);
        // A trailing query such as "?s=20" still reaches the tweet's media.
        download(twitter, "https://twitter.com/nasa/status/222?s=20");
        assertTrue(downloaded("clip.mp4").length() > 0);
        twitter.findViewById(R.id.tvGallery).performClick();
        Activity saved = host.settle();
        assertTrue(saved instanceof GALActivityMySaved);
        // Each tweet saved its own file, so My Saved lists two entries.
        assertEquals(2, ((RecyclerView) saved.findViewById(R.id.rvFileList)).getAdapter().getItemCount());
    }

    @Test
    public void refusedTweetLinksEachGiveTheirMessage() {
        Activity twitter = host.start(new Intent(openMain(), GALActivityDownTwitter.class));
        download(twitter, "");
        assertEquals("Enter a link", ShadowToast.getTextOfLatestToast());
        download(twitter, "not a link");
        assertEquals("Enter a valid link", ShadowToast.getTextOfLatestToast());
        // A Vimeo link on the Twitter screen gets the same message as an empty field.
        download(twitter, "https://vimeo.com/76979871");
        assertEquals("Enter a link", ShadowToast.getTextOfLatestToast());
        // Without a scheme the tweet link is refused as invalid.
        download(twitter, "twitter.com/nasa/status/333");
        assertEquals("Enter a valid link", ShadowToast.getTextOfLatestToast());
        // A well-formed tweet with nothing to download gets its own message.
        download(twitter, "https://twitter.com/nasa/status/333");
        assertEquals("No media on this tweet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVimeoLinkDownloadsItsVideoAndBadLinksAreRefused() throws Exception {
        Activity vimeo = host.start(new Intent(openMain(), GALActivityDownVimeo.class));
        download(vimeo, "");
        assertEquals("Enter a link", ShadowToast.getTextOfLatestToast());
        // A bare word is refused as invalid, not as empty.
        download(vimeo, "vimeo");
        assertEquals("Enter a valid link", ShadowToast.getTextOfLatestToast());
        download(vimeo, "https://vimeo.com/76979871");
        // The saved file is named after the Vimeo video id.
        assertTrue(downloaded("vimeo_76979871.mp4").length() > 0);
    }
}

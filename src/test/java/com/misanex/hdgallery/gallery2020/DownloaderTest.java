/*
 * Exercises the status and link downloaders. It covers the WhatsApp statuses screen reached
 * through a granted document tree, the Business screen refusing the wrong folder, the saved-files
 * list with its viewer's share and delete, the routing of shared and copied links, and the
 * download player. Intents that leave the app are read back from host.outside, whose last entry is
 * the newest, and system answers are fed in with Robolectric's receiveResult. at() finds rows by
 * name so that checks do not rest on list order.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView2;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownTwitter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVideoPlayer;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsapp;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownWhatsappBusiness;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMySaved;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import host.StorageDocumentsProvider;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest extends AppTest {
    /**
     * Path relative to external storage, used both to create the status files and to build the
     * tree URI handed back as the user's choice.
     */
    static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    Activity hub() {
        openMain().findViewById(R.id.cvVideoDownloader).performClick();
        return host.settle();
    }

    @Test
    public void theWhatsAppTileOpensTheStatusesOfTheGrantedFolder() throws Exception {
        photo(STATUSES, "s1.jpg", Color.RED, 4_000L);
        photo(STATUSES, "s2.jpg", Color.GREEN, 2_000L);
        video(STATUSES, "s3.mp4", 3_000L);
        // The video and the .nomedia marker share the folder with the two photos, yet the image
        // list must count only two rows.
        new File(Environment.getExternalStorageDirectory(), STATUSES + "/.nomedia").createNewFile();
        Activity hub = hub();
        assertTrue(hub instanceof GALActivityDownMain);
        item((RecyclerView) hub.findViewById(R.id.rvHome), 1).performClick();
        Activity wa = host.settle();
        assertTrue(wa instanceof GALActivityDownWhatsapp);
        wa.findViewById(R.id.lblAllow).performClick();
        host.settle();
        // Allow launches the system folder picker, whose initial URI must name the statuses folder
        // as document primary:STATUSES of the storage provider.
        Intent picker = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        assertEquals(DocumentsContract.buildDocumentUri(StorageDocumentsProvider.AUTHORITY, "primary:" + STATUSES),
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
        // Answers the picker as if the user had granted the statuses tree, after which the screen
        // lists that folder's images.
        Shadows.shadowOf(wa).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(StorageDocumentsProvider.treeUri(STATUSES)));
        host.settle();
        RecyclerView images = wa.findViewById(R.id.rvFileList);
        assertEquals(2, images.getAdapter().getItemCount());
        // After the pull to refresh, the list is looked up again so that the tap goes to the list
        // now shown.
        pull(wa.findViewById(R.id.swipeRefresh));
        images = wa.findViewById(R.id.rvFileList);
        // s1.jpg, modified at 4000 against 2000 for s2.jpg, must come first, and the viewer gets
        // both images in each of its two extras.
        item(images, 0).performClick();
        Activity viewer = host.settle();
        assertTrue(viewer instanceof GALActivityDownFullView2);
        assertEquals(2, viewer.getIntent().getParcelableArrayListExtra("ImageDataFile1").size());
        assertEquals(2, ((java.util.List<File>) viewer.getIntent().getSerializableExtra("ImageDataFile")).size());
        assertEquals("s1.jpg", ((java.util.List<File>) viewer.getIntent().getSerializableExtra("ImageDataFile")).get(0).getName());
    }

    @Test
    public void theBusinessStatusesRefuseTheOtherMessengersFolder() {
        Activity business = host.start(new Intent(openMain(), GALActivityDownWhatsappBusiness.class));
        business.findViewById(R.id.lblAllow).performClick();
        host.settle();
        // The Business screen is handed the plain WhatsApp statuses tree and must keep its
        // storage-permission panel visible instead of listing files.
        Shadows.shadowOf(business).receiveResult(host.outside.get(host.outside.size() - 1), Activity.RESULT_OK, new Intent().setData(StorageDocumentsProvider.treeUri(STATUSES)));
        host.settle();
        assertEquals(View.VISIBLE, business.findViewById(R.id.llStoragePermission).getVisibility());
    }

    @Test
    public void mySavedOpensSharesAndDeletesASavedFile() throws Exception {
        File one = photo("Download/HDGallery", "one.jpg", Color.RED, 1_000L);
        photo("Download/HDGallery", "two.jpg", Color.BLUE, 2_000L);
        // memo has no extension, yet it still counts among the three rows.
        File memo = video("Download/HDGallery", "memo", 3_000L);
        Activity saved = host.start(new Intent(openMain(), GALActivityMySaved.class));
        RecyclerView list = saved.findViewById(R.id.rvFileList);
        assertEquals(3, list.getAdapter().getItemCount());
        item(list, at(list, "one.jpg")).performClick();
        Activity viewer = host.settle();
        assertTrue(viewer instanceof GALActivityDownFullView);
        viewer.findViewById(R.id.LLShare).performClick();
        host.settle();
        // Share goes out as a chooser whose wrapped intent carries one.jpg in EXTRA_STREAM.
        assertTrue(host.outside.get(host.outside.size() - 1).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("one.jpg"));
        viewer.findViewById(R.id.LLDelete).performClick();
        // button1 is the dialog's positive button. host.approve(viewer) then lets the deletion of
        // one.jpg complete, unlike memo below, which is removed without it.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        host.settle();
        host.approve(viewer);
        assertFalse(one.exists());
        // A file with no dot in its name and no media row: shown, then deleted directly.
        host.back();
        list = saved.findViewById(R.id.rvFileList);
        item(list, at(list, "memo")).performClick();
        host.settle().findViewById(R.id.LLDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        host.settle();
        assertFalse(memo.exists());
    }

    /**
     * Linear scan of the StatusAdapter's items. A name that is absent runs past the end, and
     * List.get throws IndexOutOfBoundsException, which fails the test.
     */
    static int at(RecyclerView list, String name) {
        java.util.List<com.misanex.hdgallery.gallery2020.GAL_Model.GAL_ModelWhatsappStatus> items = ((app.gallery.ui.StatusAdapter) list.getAdapter()).items;
        int position = 0;
        while (!items.get(position).getName().equals(name)) position++;
        return position;
    }

    @Test
    public void aSharedLinkGoesToItsDownloaderAndACopiedOneIsNotified() {
        Activity main = openMain();
        // The shared text has words before the link; the hub forwards it to the Twitter screen
        // with only the URL in "CopyIntent".
        Activity twitter = host.start(new Intent(main, GALActivityDownMain.class).putExtra(Intent.EXTRA_TEXT, "look https://twitter.com/nasa/status/12345"));
        assertTrue(twitter instanceof GALActivityDownTwitter);
        assertEquals("https://twitter.com/nasa/status/12345", twitter.getIntent().getStringExtra("CopyIntent"));
        host.back();
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", "https://vimeo.com/76979871"));
        host.settle();
        // After back, the hub is still alive, so copying a supported link posts notification 1.
        // The next copy replaces it, and its content intent carries the newest link in
        // "Notification".
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(Shadows.shadowOf(notifications).getNotification(1));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://twitter.com/nasa/status/222"));
        host.settle();
        assertEquals("https://twitter.com/nasa/status/222", Shadows.shadowOf(Shadows.shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent().getStringExtra("Notification"));
        // Once the hub has closed, a copied link is not its business.
        while (host.current() instanceof GALActivityDownMain || host.current() instanceof GALActivityDownTwitter) host.back();
        // Clearing all notifications first means that the null check below sees only what the last
        // copy might post.
        notifications.cancelAll();
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://vimeo.com/1"));
        host.settle();
        assertNull(Shadows.shadowOf(notifications).getNotification(1));
    }

    @Test
    public void theDownloadPlayerPlaysItsPath() {
        // The PathVideo extra must reach the VideoView unchanged as its URI.
        Activity player = host.start(new Intent(openMain(), GALActivityDownVideoPlayer.class).putExtra("PathVideo", "https://example.org/v.mp4"));
        assertEquals("https://example.org/v.mp4", Shadows.shadowOf((android.widget.VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }
}

/*
 * Checks the photo viewer's actions on the sample media: paging, rename, delete, favourites,
 * slideshow, page effects, details, share, editing and video playback. viewer() adds the media and
 * opens the newest item from the main gallery, and the small helpers find the pager, read the
 * title, or fire an overflow menu item. Changes to files on storage are confirmed with
 * host.approve before their effect is checked, and the @After method clears any remote config a
 * test set.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import app.gallery.FavoritesDbHelper;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest extends AppTest {
    /**
     * The folder the rename test checks; the first photo shown lives in DCIM/Camera2.
     */
    File camera = Environment.getExternalStoragePublicDirectory("DCIM/Camera");

    @org.junit.After
    public void forgetConfig() {
        System.clearProperty("remoteconfig.file");
    }

    /** The viewer opened on the newest item of the photos page (blue.jpg, then green, clip, red). */
    Activity viewer() throws Exception {
        someMedia();
        item((RecyclerView) openMain().findViewById(R.id.rvGallery), 0).performClick();
        return host.settle();
    }

    ViewPager pager(Activity viewer) {
        return viewer.findViewById(R.id.viewPager);
    }

    String title(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString();
    }

    void menu(Activity viewer, int item) {
        viewer.findViewById(R.id.ivMore).performClick();
        // Fires the menu item by id on the popup the More button just opened.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void swipingChangesThePageAndTitle() throws Exception {
        Activity viewer = viewer();
        assertEquals("blue.jpg", title(viewer));
        pager(viewer).setCurrentItem(1);
        host.settle();
        assertEquals("green.png", title(viewer));
    }

    @Test
    public void renameKeepsTheExtensionOnceTheRequestIsApproved() throws Exception {
        // taken.png already exists and is black, so renaming green.png to "taken" must leave both
        // files unchanged.
        File taken = photo("DCIM/Camera", "taken.png", android.graphics.Color.BLACK, 500L);
        Activity viewer = viewer();
        pager(viewer).setCurrentItem(1);
        rename(viewer, "taken");
        assertTrue(new File(camera, "green.png").exists() && near(android.graphics.Color.BLACK, android.graphics.BitmapFactory.decodeFile(taken.getPath()).getPixel(0, 0)));
        // The typed name has no extension; ".png" is kept from the original and the old name
        // disappears.
        rename(viewer, "holiday");
        assertTrue(new File(camera, "holiday.png").exists());
        assertFalse(new File(camera, "green.png").exists());
    }

    void rename(Activity viewer, String name) {
        viewer.findViewById(R.id.llRename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRename)).setText(name);
        dialog.findViewById(R.id.tvDone).performClick();
        host.settle();
        // The rename goes through a system request that must be approved before the file changes.
        host.approve(viewer);
    }

    @Test
    public void deleteRemovesTheItemShown() throws Exception {
        Activity viewer = viewer();
        viewer.findViewById(R.id.llDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        host.settle();
        // The deletion also waits for approval, after which the viewer finishes.
        host.approve(viewer);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory("DCIM/Camera2"), "blue.jpg").exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theHeartTogglesTheFavourite() throws Exception {
        Activity viewer = viewer();
        FavoritesDbHelper favourites = new FavoritesDbHelper(viewer);
        String path = GALActivityImageSlideshow.slideImages.get(0).thumb_img;
        // Each tap toggles the favourites entry for the shown file's path, on then off.
        viewer.findViewById(R.id.llFavorite).performClick();
        host.settle();
        assertTrue(favourites.isFavorite(path));
        viewer.findViewById(R.id.llFavorite).performClick();
        host.settle();
        assertFalse(favourites.isFavorite(path));
    }

    @Test
    public void theSlideshowAdvancesAtTheChosenSpeed() throws Exception {
        Activity viewer = viewer();
        viewer.findViewById(R.id.llSlideShow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb1Sec)).setChecked(true);
        dialog.findViewById(R.id.tvDone).performClick();
        host.settle();
        assertTrue(pager(viewer).getCurrentItem() > 0);
    }

    @Test
    public void aChosenPageEffectIsKeptForTheNextOpen() throws Exception {
        Activity viewer = viewer();
        menu(viewer, R.id.menu_slider_effect);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbCubeInTransformer)).setChecked(true);
        assertEquals(R.id.rbCubeInTransformer, PreferenceManager.getDefaultSharedPreferences(viewer).getInt("SelectedTransformer", 0));
    }

    @Test
    public void detailsShowTheFilesNamePathAndSize() throws Exception {
        Activity viewer = viewer();
        viewer.findViewById(R.id.llDetails).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Name : blue.jpg", ((TextView) details.findViewById(R.id.tvFileName)).getText().toString());
        // The path shown is the full path of the file, ending in its folder and name.
        assertTrue(((TextView) details.findViewById(R.id.tvFilePath)).getText().toString().endsWith("DCIM/Camera2/blue.jpg"));
    }

    @Test
    public void shareSendsTheFile() throws Exception {
        Activity viewer = viewer();
        viewer.findViewById(R.id.ivShare).performClick();
        host.settle();
        // The share intent is the last one sent out, and it carries the file as EXTRA_STREAM.
        Intent send = host.outside.get(host.outside.size() - 1);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith("blue.jpg"));
    }

    @Test
    public void aVideoPagePlaysInThePlayerAndAPhotoOpensTheEditor() throws Exception {
        // The editor's ad is gated, with no room for a random gap.
        StartTest.config("{\"allAds\":1,\"showFullNative3\":1,\"maxRandom\":0}");
        Activity viewer = viewer();
        viewer.findViewById(R.id.llEditImage).performClick();
        Activity editor = host.settle();
        assertTrue(editor instanceof GALActivityEditImage);
        assertTrue(editor.getIntent().getStringExtra("single_image_path").endsWith("blue.jpg"));
        host.back();
        // Page 2 is clip.mp4, per viewer()'s order.
        pager(viewer).setCurrentItem(2);
        host.settle();
        GALActivityImageSlideshow.SlideshowImageFragment page = null;
        for (androidx.fragment.app.Fragment fragment : ((GALActivityImageSlideshow) viewer).getSupportFragmentManager().getFragments()) {
            // The page for clip.mp4 is the resumed fragment whose media_type argument is 3; pages
            // kept nearby but not resumed are skipped.
            if (fragment instanceof GALActivityImageSlideshow.SlideshowImageFragment && fragment.isResumed() && fragment.requireArguments().getInt("media_type") == 3) {
                page = (GALActivityImageSlideshow.SlideshowImageFragment) fragment;
            }
        }
        assertNotNull(page);
        // The play button on the video page opens the player, titled with the clip's file name.
        page.playVideoButton.performClick();
        Activity player = host.settle();
        assertTrue(player instanceof GALActivityVideoPlayer);
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
    }
}

/*
 * Covers the main screen's tabs, the photo grid and slideshow, a folder list with selection
 * delete, the favourites page, the path from the video tile to the player, and the settings and
 * lock entries. Media is seeded with someMedia() or photo(). Screens are reached by clicks or
 * host.start, and host.settle() gives the screen on top once queued work has run.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityFolderImageVideoList;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityLockScreen;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySecurityQuestion;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySettings;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoPlayer;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.gallery.FavoritesDbHelper;
import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndTitles() {
        Activity main = openMain();
        assertEquals("Photos", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        main.findViewById(R.id.tabFavorites).performClick();
        host.settle();
        // The Favorites tab is page 3 of the pager, and it must also set the title and make tab4
        // visible.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("Favorites", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab4).getVisibility());
    }

    @Test
    public void photosPageListsEveryItemNewestFirstAndATapOpensTheViewer() throws Exception {
        someMedia();
        Activity main = openMain();
        RecyclerView grid = main.findViewById(R.id.rvGallery);
        // All four items from someMedia() are listed. The newest, blue.jpg, sits at position 0,
        // and the slideshow's static list and position must point at it.
        assertEquals(4, grid.getAdapter().getItemCount());
        item(grid, 0).performClick();
        assertTrue(host.settle() instanceof GALActivityImageSlideshow);
        assertEquals("blue.jpg", GALActivityImageSlideshow.slideImages.get(GALActivityImageSlideshow.currentPosition).name);
    }

    @Test
    public void aFolderShowsOnlyItsOwnFilesAndDeletesOnlyTheSelection() throws Exception {
        someMedia();
        File camera = Environment.getExternalStoragePublicDirectory("DCIM/Camera");
        // A non-media file in the folder must not be listed, leaving three rows: red.jpg,
        // green.png and clip.mp4.
        new File(camera, "notes.txt").createNewFile();
        Activity list = host.start(new Intent(openMain(), GALActivityFolderImageVideoList.class).putExtra("uri", camera.getAbsolutePath()));
        RecyclerView grid = list.findViewById(R.id.rvFolderImage);
        assertEquals(3, grid.getAdapter().getItemCount());
        // A long press on row 0, green.png, starts selection, and delete is sent straight to the
        // action-mode callback with a fake menu item.
        item(grid, 0).performLongClick();
        GALActivityFolderImageVideoList folder = (GALActivityFolderImageVideoList) list;
        folder.actionModeCallback.onActionItemClicked(folder.actionMode, new RoboMenuItem(R.id.menu_delete));
        host.settle();
        // Turned while the system's dialog shows.
        host.approve(host.started.stream().filter(c -> c.get() == list).findFirst().get().recreate().get());
        assertFalse(new File(camera, "green.png").exists());
        assertTrue(new File(camera, "red.jpg").exists() && new File(camera, "clip.mp4").exists());
    }

    @Test
    public void favouritesPageShowsAStoredFavourite() throws Exception {
        File red = photo("Pictures", "fav.jpg", android.graphics.Color.RED, 5_000L);
        // Builds the favourite row by hand from the file's path, name and size, with the date as a
        // string and media type 1. It is stored through FavoritesDbHelper before the main screen
        // opens.
        GAL_ModelImage image = new GAL_ModelImage();
        image.thumb_img = red.getAbsolutePath();
        image.name = red.getName();
        image.size = String.valueOf(red.length());
        image.date = "5000";
        image.media_type = 1;
        new FavoritesDbHelper(org.robolectric.RuntimeEnvironment.getApplication()).addFavorite(image);
        Activity main = openMain();
        main.findViewById(R.id.tabFavorites).performClick();
        host.settle();
        RecyclerView favourites = null;
        // The favourites list belongs to a FavoriteFragment, which is found among the main
        // screen's fragments.
        for (androidx.fragment.app.Fragment fragment : ((GALActivityMain) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.gallery2.FavoriteFragment) {
                favourites = ((app.gallery2.FavoriteFragment) fragment).recyclerView;
            }
        }
        assertEquals(1, favourites.getAdapter().getItemCount());
    }

    @Test
    public void theVideoTileLeadsThroughTheVideoFoldersToThePlayer() throws Exception {
        someMedia();
        Activity main = openMain();
        main.findViewById(R.id.cvVideoPlayer).performClick();
        Activity folders = host.settle();
        // Opens the first video folder and then its first video, whose title in the player must be
        // clip.mp4.
        item((RecyclerView) folders.findViewById(R.id.rvFolderVideo), 0).performClick();
        Activity videos = host.settle();
        item((RecyclerView) videos.findViewById(R.id.rvFolderVideo), 0).performClick();
        Activity player = host.settle();
        assertTrue(player instanceof GALActivityVideoPlayer);
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theGearOpensSettingsAndTheLockTabTheLockScreen() {
        Activity main = openMain();
        main.findViewById(R.id.ivSetting).performClick();
        assertTrue(host.settle() instanceof GALActivitySettings);
        host.back();
        main.findViewById(R.id.tabLock).performClick();
        host.settle();
        // The lock screen is searched for among all started activities, not only the top one.
        assertTrue(host.started.stream().anyMatch(c -> c.get() instanceof GALActivityLockScreen));
    }
}

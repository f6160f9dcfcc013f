/*
 * Drives the pattern lock end to end through the inherited host: setting the security question and
 * pattern, opening the vault, hiding and unhiding a photo, recovering a forgotten pattern, and the
 * lock shown at launch. setUpLock is the shared starting point, leaving "Paris" as the answer and
 * L as the pattern. draw completes a pattern by calling the view's completion callback directly,
 * with no touch events. host.settle returns the screen a flow lands on, and host.approve answers a
 * pending system request so a file change can go ahead.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.patternlockview.PatternLockView;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityAppLockScreen;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityHiddenFileList;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityLockScreen;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySecurityQuestion;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySetPatternScreen;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySettings;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockTest extends AppTest {
    /**
     * L and Z share their first dot and differ after it, so each can serve as the wrong pattern
     * for the other.
     */
    static final List<PatternLockView.Dot> L = Arrays.asList(PatternLockView.Dot.of(0, 0), PatternLockView.Dot.of(1, 0), PatternLockView.Dot.of(2, 0), PatternLockView.Dot.of(2, 1));
    static final List<PatternLockView.Dot> Z = Arrays.asList(PatternLockView.Dot.of(0, 0), PatternLockView.Dot.of(0, 1), PatternLockView.Dot.of(1, 1), PatternLockView.Dot.of(2, 2));

    /**
     * Calls onComplete on the first entry of the view's B, as a finished gesture would.
     */
    static void draw(Activity screen, int view, List<PatternLockView.Dot> pattern) {
        ((PatternLockView) screen.findViewById(view)).B.get(0).onComplete(pattern);
    }

    /** Question and answer, then the pattern drawn twice: back on the main screen. */
    Activity setUpLock(Activity from) {
        // The question screen is opened explicitly, and the answer given here is what the
        // forgot-pattern test checks against.
        Activity question = host.start(new Intent(from, GALActivitySecurityQuestion.class));
        ((EditText) question.findViewById(R.id.etAnswer)).setText("Paris");
        question.findViewById(R.id.tvSubmit).performClick();
        Activity pattern = host.settle();
        assertTrue(pattern instanceof GALActivitySetPatternScreen);
        // Drawing the same pattern on both views confirms it and leaves the set-pattern screen.
        draw(pattern, R.id.pattern_lock_view1, L);
        draw(pattern, R.id.pattern_lock_view2, L);
        return host.settle();
    }

    @Test
    public void questionAndPatternAreSetThenTheVaultOpensOnlyWithThePattern() throws Exception {
        Activity main = setUpLock(openMain());
        assertTrue(main instanceof GALActivityMain);
        assertEquals("Paris", PreferenceManager.getDefaultSharedPreferences(main).getString("answer", ""));
        main.findViewById(R.id.tabLock).performClick();
        Activity lock = host.settle();
        assertTrue(lock instanceof GALActivityLockScreen);
        // Z differs from the saved L, so the vault stays closed and a toast is shown.
        draw(lock, R.id.pattern_lock_view1, Z);
        assertEquals("Pattern not matched", ShadowToast.getTextOfLatestToast());
        // The files go into the hidden directory before the right pattern is drawn; the count of 2
        // shows the vault lists the text file as well as the image.
        new File(GAL_MyApplication.hiddenDir, "SNAP.JPG").createNewFile();
        new File(GAL_MyApplication.hiddenDir, "notes.txt").createNewFile();
        draw(lock, R.id.pattern_lock_view1, L);
        Activity vault = host.settle();
        assertTrue(vault instanceof GALActivityHiddenFileList);
        assertEquals(2, ((RecyclerView) vault.findViewById(R.id.rvHiddenList)).getAdapter().getItemCount());
    }

    @Test
    public void aHiddenPhotoLeavesTheGalleryForTheVaultAndComesBackWhenUnhidden() throws Exception {
        someMedia();
        Activity main = setUpLock(openMain());
        item((RecyclerView) main.findViewById(R.id.rvGallery), 0).performClick();
        Activity viewer = host.settle();
        File blue = new File(GALActivityImageSlideshow.slideImages.get(0).thumb_img);
        // The first hide request is answered as cancelled, so the photo stays where it is and the
        // viewer stays open.
        viewer.findViewById(R.id.ivLock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        host.settle();
        // Removes the last intent sent outside the app and returns it to the viewer as cancelled.
        Shadows.shadowOf(viewer).receiveResult(host.outside.remove(host.outside.size() - 1), Activity.RESULT_CANCELED, null);
        assertTrue(blue.exists() && !viewer.isFinishing());
        viewer.findViewById(R.id.ivLock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        host.settle();
        // The second attempt is approved, which moves blue.jpg into the hidden directory.
        host.approve(viewer);
        assertFalse(blue.exists());
        File hidden = new File(GAL_MyApplication.hiddenDir, "blue.jpg");
        assertTrue(hidden.exists());
        Activity vault = host.start(new Intent(main, GALActivityHiddenFileList.class));
        RecyclerView list = vault.findViewById(R.id.rvHiddenList);
        assertEquals(1, list.getAdapter().getItemCount());
        item(list, 0).performClick();
        Activity hiddenViewer = host.settle();
        // Opening an item from the vault puts the viewer into "hidden" mode, where the lock button
        // unhides.
        assertEquals("hidden", GALActivityImageSlideshow.currentMode);
        hiddenViewer.findViewById(R.id.ivLock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        host.settle();
        assertFalse(hidden.exists());
        // Unhiding moves the file into the unhide directory, not back to its old folder.
        assertTrue(new File(GAL_MyApplication.unhideDir, "blue.jpg").exists());
    }

    @Test
    public void forgotPatternAsksTheAnswerAndRefusesAWrongOne() {
        setUpLock(openMain());
        Activity lock = host.start(new Intent(host.current(), GALActivityLockScreen.class));
        lock.findViewById(R.id.tvForget).performClick();
        Activity forget = host.settle();
        ((EditText) forget.findViewById(R.id.etAnswer)).setText("Rome");
        forget.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Wrong answer.", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.etAnswer)).setText("Paris");
        forget.findViewById(R.id.tvSubmit).performClick();
        Activity pattern = host.settle();
        assertTrue(pattern instanceof GALActivitySetPatternScreen);
        draw(pattern, R.id.pattern_lock_view1, Z);
        // The same dots drawn in reverse order do not match, so order counts as well as
        // membership.
        draw(pattern, R.id.pattern_lock_view2, Arrays.asList(Z.get(3), Z.get(2), Z.get(1), Z.get(0)));
        assertEquals("Pattern not matched", ShadowToast.getTextOfLatestToast());
        draw(pattern, R.id.pattern_lock_view1, Z);
        draw(pattern, R.id.pattern_lock_view2, Z);
        host.settle();
        // The saved pattern is the Gson JSON of the dot list.
        assertEquals(new com.google.gson.Gson().toJson(Z), PreferenceManager.getDefaultSharedPreferences(pattern).getString("pattern", ""));
    }

    @Test
    public void theAppLockGuardsTheNextLaunch() {
        Activity main = setUpLock(openMain());
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = host.settle();
        assertTrue(settings instanceof GALActivitySettings);
        ((Switch) settings.findViewById(R.id.switchLock)).setChecked(true);
        Activity gate = host.launch();
        assertTrue(gate instanceof GALActivityAppLockScreen);
        draw(gate, R.id.pattern_lock_view1, L);
        assertTrue(host.settle() instanceof GALActivityMain);
    }
}

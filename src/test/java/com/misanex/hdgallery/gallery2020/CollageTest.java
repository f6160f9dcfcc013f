/*
 * Drives the collage flow from start to finish with native graphics, so bitmaps are really drawn,
 * compressed and decoded. picker() seeds four dated photos and opens the picker from the main
 * screen. pick() taps grid positions, and collage() chains both to reach the maker with three
 * photos. The tests take the Activity returned by host.settle() as the screen now on top. The
 * picker lists newest first, so positions 0 to 3 are d.jpg, c.jpg, b.jpg and a.jpg.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySaved;
import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Puzzle.GAL_PuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.crop.CropDialogFragment;
import app.gallery.editor.ToolMode;
import textdialog.TextEditorDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest extends AppTest {

    /**
     * Modification times 1000 to 4000 fix the newest-first order, which makes d.jpg position 0 and
     * a.jpg position 3.
     */
    Activity picker() throws Exception {
        photo("Pictures/Trip", "a.jpg", Color.RED, 1_000L);
        photo("Pictures/Trip", "b.jpg", Color.GREEN, 2_000L);
        photo("Pictures/Trip", "c.jpg", Color.BLUE, 3_000L);
        File d = photo("Pictures/Trip", "d.jpg", Color.YELLOW, 4_000L);
        // d.jpg stands upright: 48 x 64.
        Bitmap tall = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.YELLOW);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(d)) {
            tall.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Rewriting d.jpg moved its modification time, so it is set back to 4000 to keep d.jpg
        // first in the picker.
        d.setLastModified(4_000L);
        openMain().findViewById(R.id.cvCollegeMaker).performClick();
        return host.settle();
    }

    void pick(Activity picker, int... positions) {
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        for (int position : positions) {
            item(grid, position).performClick();
        }
    }

    /**
     * Positions 0, 1 and 2 are d.jpg, c.jpg and b.jpg, the yellow, blue and green photos that the
     * save test later looks for in the JPEG.
     */
    GALActivityCollageMaker collage() throws Exception {
        Activity picker = picker();
        pick(picker, 0, 1, 2);
        picker.findViewById(R.id.ivDone).performClick();
        return (GALActivityCollageMaker) host.settle();
    }

    @Test
    public void oneTileIsRefusedAndThreePicksMakeAThreePieceCollage() throws Exception {
        Activity picker = picker();
        assertTrue(picker instanceof GALActivityPhotoPickerCollage);
        pick(picker, 0);
        // One tap gives a count padded to two digits. Done with only one image brings the refusal
        // toast and leaves the picker open, so the next picks go to the same activity.
        assertEquals("Images : 01", ((TextView) picker.findViewById(R.id.tvImages)).getText().toString());
        picker.findViewById(R.id.ivDone).performClick();
        assertEquals("Select at least 2 Images.", ShadowToast.getTextOfLatestToast());
        // a.jpg, picked last, is gone by the time the collage is made: it is left out.
        pick(picker, 1, 2, 3);
        new File(android.os.Environment.getExternalStoragePublicDirectory("Pictures/Trip"), "a.jpg").delete();
        picker.findViewById(R.id.ivDone).performClick();
        GALActivityCollageMaker maker = (GALActivityCollageMaker) host.settle();
        assertEquals(3, maker.puzzleLayout.getAreaCount());
        assertEquals(3, maker.puzzleView.getPieces().size());
        // Photos within the screen keep their size, upright ones too.
        assertTrue(maker.puzzleView.getPieces().stream().anyMatch(piece -> ((android.graphics.drawable.BitmapDrawable) piece.drawable).getBitmap().getHeight() == 64));
    }

    @Test
    public void borderCropReplaceAndTextChangeTheCollage() throws Exception {
        GALActivityCollageMaker maker = collage();
        maker.onToolSelected(ToolMode.BORDER);
        ((SeekBar) maker.findViewById(R.id.sbBorder)).setProgress(30);
        assertEquals(30f, maker.puzzleView.lineSize, 0f);
        maker.findViewById(R.id.tvBorderDone).performClick();

        // A press a quarter of the way in from the top left lands inside a piece and makes it the
        // handling piece that the piece tools act on.
        maker.puzzleView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, maker.puzzleView.getWidth() / 4f, maker.puzzleView.getHeight() / 4f, 0));
        Drawable before = maker.puzzleView.getHandlingPiece().drawable;
        // Piece tool 1 opens the crop dialog; the loop keeps the last CropDialogFragment it finds,
        // and saving the crop must give the piece a new drawable.
        item((RecyclerView) maker.findViewById(R.id.rvPieceTools), 1).performClick();
        host.settle();
        CropDialogFragment crop = null;
        for (androidx.fragment.app.Fragment fragment : maker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CropDialogFragment) {
                crop = (CropDialogFragment) fragment;
            }
        }
        crop.requireView().findViewById(R.id.iv_save_crop).performClick();
        host.settle();
        assertNotSame(before, maker.puzzleView.getHandlingPiece().drawable);

        // Piece tool 0 opens a picker for a replacement, and position 3 is a.jpg, which is still
        // on disk in this test. The drawable is read before settling, so the check shows that the
        // swap lands once queued work runs and the maker is back on top.
        item((RecyclerView) maker.findViewById(R.id.rvPieceTools), 0).performClick();
        Activity replacePicker = host.settle();
        item((RecyclerView) replacePicker.findViewById(R.id.rv_images), 3).performClick();
        Drawable cropped = maker.puzzleView.getHandlingPiece().drawable;
        assertTrue(host.settle() == maker);
        assertNotSame(cropped, maker.puzzleView.getHandlingPiece().drawable);

        // The text tool shows a TextEditorDialog, and saving "Summer" must add exactly one sticker
        // to the maker.
        maker.onToolSelected(ToolMode.TEXT);
        host.settle();
        TextEditorDialog text = null;
        for (androidx.fragment.app.Fragment fragment : maker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TextEditorDialog) {
                text = (TextEditorDialog) fragment;
            }
        }
        ((TextView) text.requireView().findViewById(R.id.cet_original)).setText("Summer");
        text.requireView().findViewById(R.id.iv_save).performClick();
        host.settle();
        assertEquals(1, maker.stickerView.getStickers().size());
    }

    @Test
    public void saveWritesTheCollageAsAJpegAndShowsIt() throws Exception {
        GALActivityCollageMaker maker = collage();
        // Done opens the saved screen with the file in its "path" extra; the width check shows the
        // JPEG has the puzzle view's own width.
        maker.findViewById(R.id.ivDone).performClick();
        Activity saved = host.settle();
        assertTrue(saved instanceof GALActivitySaved);
        File jpeg = new File(saved.getIntent().getStringExtra("path"));
        Bitmap image = android.graphics.BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(maker.puzzleView.getWidth(), image.getWidth());
        // Each picked photo (the picker lists the newest first) shows in a piece, pieces in load order.
        java.util.List<Integer> picked = new java.util.ArrayList<>(java.util.Arrays.asList(Color.YELLOW, Color.BLUE, Color.GREEN));
        for (GAL_PuzzleView.Piece piece : maker.puzzleView.getPieces()) {
            int pixel = image.getPixel((int) piece.area.centerX(), (int) piece.area.centerY());
            picked.removeIf(color -> near(color, pixel));
        }
        assertTrue(picked.isEmpty());
        assertTrue(jpeg.getParentFile().equals(GAL_MyApplication.saveDir));
    }
}

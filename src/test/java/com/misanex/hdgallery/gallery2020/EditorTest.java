/*
 * Works the single-photo editor with native graphics. editor() opens it on a 64 x 48 cyan photo,
 * fragment() finds the dialog a tool opened, and cropWith() drives the crop dialog and returns the
 * editor's bitmap after saving. The tests cover rotating and cropping, filters and overlays, text
 * stickers, saving after a failed first attempt, and the prompt on back.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySaved;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.crop.CropDialogFragment;
import app.gallery.editor.ToolMode;
import sticker.StickerItem;
import textdialog.TextEditorDialog;
import utils.ThumbnailGenerator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTest {

    GALActivityEditImage editor() throws Exception {
        File photo = photo("Pictures/Trips", "sea.jpg", Color.CYAN, 1_000L);
        return (GALActivityEditImage) host.start(new Intent(openMain(), GALActivityEditImage.class).putExtra("single_image_path", photo.getAbsolutePath()));
    }

    <T extends Fragment> T fragment(GALActivityEditImage editor, Class<T> type) {
        // Returns the first fragment of the requested type. If none is shown, it throws an
        // AssertionError naming the type, so the failure reads clearly instead of surfacing later
        // as a null dereference.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Negative values are ratio-list positions, negated, and the others are view ids to click; -1
     * taps ratio position 1. Position 0 cannot be given this way, because 0 is not negative and
     * would be taken as a view id.
     */
    Bitmap cropWith(GALActivityEditImage editor, int... clicks) {
        editor.onToolSelected(ToolMode.CROP);
        host.settle();
        CropDialogFragment crop = fragment(editor, CropDialogFragment.class);
        for (int click : clicks) {
            if (click < 0) {
                item((RecyclerView) crop.requireView().findViewById(R.id.rv_ratio), -click).findViewById(R.id.aspect_ratio_preview).performClick();
            } else {
                crop.requireView().findViewById(click).performClick();
            }
        }
        crop.requireView().findViewById(R.id.iv_save_crop).performClick();
        host.settle();
        // The bitmap after saving becomes the editor's current one, so a second call crops the
        // result of the first.
        return editor.photoEditorView.getCurrentBitmap();
    }

    @Test
    public void rotatingTurnsThePhotoAndA1To1CropMakesItSquare() throws Exception {
        GALActivityEditImage editor = editor();
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        assertEquals(64, photo.getWidth());
        assertEquals(48, photo.getHeight());
        assertTrue(near(Color.CYAN, photo.getPixel(32, 24)));
        // Rotating swaps the sides, turning 64 x 48 into 48 x 64, and ratio position 1 then gives
        // equal sides.
        Bitmap rotated = cropWith(editor, R.id.iv_rotate);
        assertEquals(48, rotated.getWidth());
        assertEquals(64, rotated.getHeight());
        Bitmap square = cropWith(editor, -1);
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void filterAndOverlayReachTheRenderer() throws Exception {
        GALActivityEditImage editor = editor();
        editor.onToolSelected(ToolMode.FILTER);
        host.settle();
        item((RecyclerView) editor.findViewById(R.id.rv_filter), 1).performClick();
        // Tapping filter 1 sets the renderer's config to the matching name even before saving.
        // After the filter is saved, overlay 0 puts overlayNames[0] in the same field.
        assertEquals(ThumbnailGenerator.filterNames[1], editor.filterManager.renderer.filter.config);
        editor.findViewById(R.id.iv_save_filter).performClick();
        host.settle();
        editor.onToolSelected(ToolMode.OVERLAY);
        host.settle();
        item((RecyclerView) editor.findViewById(R.id.rv_overlay), 0).performClick();
        assertEquals(ThumbnailGenerator.overlayNames[0], editor.filterManager.renderer.filter.config);
    }

    @Test
    public void aTextStickerIsAddedAndAnEmptyTextRefused() throws Exception {
        GALActivityEditImage editor = editor();
        editor.onToolSelected(ToolMode.TEXT);
        host.settle();
        TextEditorDialog dialog = fragment(editor, TextEditorDialog.class);
        // Saving with the text field empty only brings a toast, and the same dialog stays open for
        // the second try.
        dialog.requireView().findViewById(R.id.iv_save).performClick();
        assertEquals("Please enter text !", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.requireView().findViewById(R.id.cet_original)).setText("Hello");
        // The colour is set straight on the dialog's text style, and the sticker must carry both
        // the text and that colour.
        dialog.textStyle.textColor = Color.YELLOW;
        dialog.requireView().findViewById(R.id.iv_save).performClick();
        host.settle();
        StickerItem sticker = (StickerItem) editor.stickerView.getStickers().get(0);
        assertEquals("Hello", sticker.textStyle.text);
        assertEquals(Color.YELLOW, sticker.textStyle.textColor);
    }

    @Test
    public void saveWritesAJpegThatTheSavedScreenSharesToWhatsApp() throws Exception {
        GALActivityEditImage editor = editor();
        // A save that cannot be written says so, and can be tried again.
        GAL_MyApplication.saveDir.getParentFile().mkdirs();
        // A plain file sitting where the save folder belongs makes the first save fail. The parent
        // is created first so that createNewFile can succeed, and deleting the file lets the
        // second save write the JPEG.
        assertTrue(GAL_MyApplication.saveDir.createNewFile());
        editor.findViewById(R.id.ivDone).performClick();
        host.settle();
        assertEquals("Something went wrong ! Try again.", ShadowToast.getTextOfLatestToast());
        GAL_MyApplication.saveDir.delete();
        editor.findViewById(R.id.ivDone).performClick();
        Activity saved = host.settle();
        assertTrue(saved instanceof GALActivitySaved);
        File jpeg = new File(saved.getIntent().getStringExtra("path"));
        assertTrue(jpeg.getParentFile().equals(GAL_MyApplication.saveDir) && jpeg.getName().endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeFile(jpeg.getPath());
        // The picture as shown: the photo centred in the editor.
        assertEquals(editor.photoEditorContainer.getWidth(), image.getWidth());
        // near() is used instead of exact equality because JPEG compression alters pixel values.
        assertTrue(near(Color.CYAN, image.getPixel(image.getWidth() / 2, image.getHeight() / 2)));
        saved.findViewById(R.id.ll_whats_app).performClick();
        host.settle();
        // Sharing to WhatsApp must target the com.whatsapp package and pass the saved file as
        // EXTRA_STREAM.
        Intent send = host.outside.get(host.outside.size() - 1);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(jpeg.getName()));
    }

    @Test
    public void backAsksBeforeLeavingWithoutSaving() throws Exception {
        GALActivityEditImage editor = editor();
        // Back without saving must show the alert with its confirm button instead of closing the
        // editor.
        editor.onBackPressed();
        assertEquals("Alert!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).getVisibility());
    }
}

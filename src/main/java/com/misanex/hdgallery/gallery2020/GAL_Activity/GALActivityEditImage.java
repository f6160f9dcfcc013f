/*
 * Runs a single-image editor. The picture named by the launch intent is decoded on a background
 * task, capped at 1280 pixels a side, turned upright from its EXIF orientation and handed to the
 * GL photo editor view, which is then sized to fit the screen. Picking a tool records it in
 * editMode and slides its panel up in place of the tool strip. Back, close and save handlers read
 * editMode to slide panels away, drop or bake in the pending effect, and return to NONE. Stickers
 * and text live on a separate sticker layer. Done draws the editor container into a JPEG and opens
 * the saved-image screen.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_StickerCategoryModel;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.GAL_PhotoEditor.GAL_PhotoEditorView;
import com.misanex.hdgallery.gallery2020.R;
import com.DallaNor.AdmobAds;
import stickerevent.StickerDeleteAction;

import app.handlers.EditTextToolListener;
import app.handlers.EditFilterBlurListener;
import app.handlers.EditFilterIntensityListener;
import app.handlers.EditFilterIntensityListener2;
import app.handlers.EditStickerOpacityListener;

import app.handlers.StartIntentAdCallback4;

import app.gallery.ui.EditToolAdapter;
import adapter.ThumbnailAdapter;

import app.crop.CropDialogFragment;

import stickeredit.StickerEditAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.wysaid.nativePort.CGENativeLibrary;

import ads.dialog.SplashActivity;

import editor.BitmapCallback;
import filter.FilterLayer;
import androidx.exifinterface.media.ExifInterface;
import utils.SettingsManager;
import utils.ThumbnailGenerator;
import app.handlers.ImageScanListener;
import compat.ColorCompat;
import app.gallery.editor.ToolMode;
import adjust.AdjustAdapter;
import adjust.FilterCallback;
import textdialog.TextStyle;
import textdialog.TextEditorDialog;
import sticker.StickerView;
import sticker.StickerItem;
import sticker.StickerIcon;
import stickerevent.StickerScaleAction;
import stickerevent.StickerFlipAction;
import stickeralign.StickerAlignAction;
import editor.EditorCallback;

public class GALActivityEditImage extends SplashActivity implements View.OnClickListener, CropDialogFragment.OnCropListener,
        EditToolAdapter.EditToolListener, EditorCallback, FilterCallback {
    /**
     * Holds the bitmap shown when a compare button is pressed, so releasing the press can put it
     * back.
     */
    public Bitmap savedBitmap;

    /**
     * Layer holding text and image stickers above the photo. Its handling sticker is cleared
     * before saving and on most panel changes.
     */
    public GAL_StickerView stickerView;

    /**
     * Bottom panels for the text and sticker tools. addStickerLayout is shown when an image
     * sticker is clicked, and selectStickerLayout when the sticker tool opens; the handlers switch
     * between the two.
     */
    public LinearLayout addTextLayout, stickerLayout, addStickerLayout, selectStickerLayout;

    /**
     * Bottom panels for the overlay, adjust and filter tools. Like the text and sticker panels,
     * each is moved off-screen by slideDown in onCreate and brought back with slideUp.
     */
    public LinearLayout overlayLayout, adjustLayout, filterLayout;

    public LinearLayout mainLayout;

    /**
     * Spinner that takes the place of the Done button while SaveImageTask runs.
     */
    public ProgressBar progressBar;

    public ImageView backButton, doneButton;
    /**
     * Shows the frame image over the photo or, when there is no frame, a hidden copy of the source
     * image.
     */
    public ImageView frameView;

    /**
     * photoEditorContainer is the view drawn into the saved JPEG. loaderLayout covers the screen
     * while background tasks run.
     */
    public RelativeLayout photoEditorContainer, loaderLayout;

    /**
     * toolRecycler is the main tool strip, and each panel's recycler lists that tool's choices.
     */
    public RecyclerView adjustRecycler, filterRecycler, overlayRecycler, toolRecycler;

    public EditToolAdapter toolAdapter;

    /**
     * Strength bars. The filter bar is reset to 100 and the overlay bar to 100 or 70. The text and
     * sticker bars follow the chosen sticker's alpha, and 255 is set after a text edit.
     */
    public SeekBar adjustSeekBar, filterSeekBar, overlaySeekBar, stickerSeekBar, textSeekBar;

    public GAL_PhotoEditorView photoEditorView;

    /**
     * Press-and-hold buttons that show the photo without the pending effect. Each one is made
     * visible when its panel opens and hidden when that panel closes.
     */
    public ImageView compareFilterView, compareOverlayView, compareAdjustView;

    /**
     * Active tool, which decides what back, close and the sticker callbacks do. With NONE, back
     * asks to exit. null is set only just before finishing, and back also asks to exit in that
     * case.
     */
    public ToolMode editMode = ToolMode.NONE;
    /**
     * Static link to the most recently created instance, set in onCreate.
     */
    public static Activity currentActivity;

    /**
     * Adjust choices. Its params list is read at indexes 0 to 3 when the adjust panel opens, so it
     * must hold at least four entries.
     */
    public AdjustAdapter adjustAdapter;
    /**
     * Filter layer built on photoEditorView. Its effectFilter carries the previewed filter or
     * overlay, and its imageFilter carries the adjust configuration.
     */
    public FilterLayer filterManager;
    /**
     * Callback attached to the most recently opened text editor dialog.
     */
    public TextEditorDialog.TextEditCallback textListener;
    public TextEditorDialog textEditorDialog;
    /**
     * Thumbnails for the filter and overlay strips. They are filled on a background task, given to
     * the strip adapter on the main thread, and cleared when their panel is left with back.
     */
    public final List<Bitmap> filterThumbnails;
    public final List<Bitmap> overlayThumbnails;
    /**
     * Lets the native filter library load images named in a filter configuration from the app's
     * assets.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback;
    /**
     * One listener shared by all three compare buttons.
     */
    public View.OnTouchListener compareTouchListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each background task shows the loader in onPreExecute. It is hidden by that task's
     * onPostExecute or, for image loads, by fitPhotoEditorToScreen.
     */
    public void setLoaderVisible(boolean visible) {
        this.loaderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles three results: a picked gallery image that replaces the photo, a frame image laid
     * over it, and a finished sticker download that re-reads the sticker folders.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bitmap bitmap = null;
        // The three request codes (123, 1000, 444) must match the codes used when the matching
        // activities were started.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                try {
                    InputStream openInputStream = getContentResolver().openInputStream(intent.getData());
                    Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream);
                    // The decode consumed the stream, so the EXIF data is read from a fresh one.
                    openInputStream.close();
                    openInputStream = getContentResolver().openInputStream(intent.getData());
                    float width = (float) decodeStream.getWidth();
                    float height = (float) decodeStream.getHeight();
                    // Scale factor that brings the longer side down to 1280. A 4000x3000 image
                    // gives max(3.125, 2.34) = 3.125 and becomes 1280x960. At 1280 or below the
                    // factor is at most 1, and the bitmap is kept as it is.
                    float max = Math.max(width / 1280.0f, height / 1280.0f);
                    if (max > 1.0f) {
                        decodeStream = Bitmap.createScaledBitmap(decodeStream, (int) (width / max), (int) (height / max), false);
                    }
                    // The identity check below lets rotateBitmap return its input unchanged. The
                    // unrotated bitmap is recycled only when a new one came back.
                    Bitmap correctOrientation = SettingsManager.getInstance().rotateBitmap(decodeStream, new ExifInterface(openInputStream).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL));
                    openInputStream.close();
                    if (correctOrientation != decodeStream) {
                        decodeStream.recycle();
                    }
                    bitmap = correctOrientation;
                    // The new source can have a different aspect ratio, so the editor is resized
                    // and the loader hidden once the layout settles.
                    this.photoEditorView.setImageSource(bitmap);
                    fitPhotoEditorToScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A cancelled pick closes the editor.
                finish();
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK && intent != null) {
                // The frame path comes in the "path" extra. Portrait frames fill the height and
                // wrap the width; landscape or square frames fill the width and wrap the height.
                Bitmap decodeFile = BitmapFactory.decodeFile(intent.getExtras().getString("path"), new BitmapFactory.Options());
                RelativeLayout.LayoutParams layoutParams;
                if (decodeFile.getHeight() > decodeFile.getWidth()) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                this.frameView.setVisibility(View.VISIBLE);
                this.frameView.setLayoutParams(layoutParams);
                this.frameView.setImageBitmap(decodeFile);
            }
        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            // The list is rebuilt from scratch, with one unselected entry per folder under
            // files/Sticker, each pointing at that folder's thumb.png.
            this.stickerCategories.clear();
            // The folder is created when missing, so an absent folder yields no categories rather
            // than a null listing.
            File stickerFolder = new File(getFilesDir().getAbsolutePath() + File.separator + "Sticker");
            if (!stickerFolder.exists()) {
                stickerFolder.mkdirs();
            }
            if (stickerFolder.listFiles() != null) {
                for (File categoryFolder : stickerFolder.listFiles()) {
                    this.stickerCategories.add(new GAL_StickerCategoryModel(categoryFolder.getAbsolutePath() + "/thumb.png", false));
                }
            }
            // Selects only the first category whose path contains the returned name, clearing
            // every other selection. If none matches, all stay unselected.
            String stringExtra = intent.getStringExtra("result");
            int index = 0;
            while (true) {
                if (index < this.stickerCategories.size()) {
                    if (this.stickerCategories.get(index).getPath().contains(stringExtra)) {
                        for (int j = 0; j < this.stickerCategories.size(); j++) {
                            this.stickerCategories.get(j).setSelected(false);
                        }
                        this.stickerCategories.get(index).setSelected(true);
                        // No sticker category adapter is set at this point, so the selection is
                        // only recorded.
                        break;
                    } else {
                        index++;
                    }
                } else {
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Waits 300 ms so the container and the GL viewport have their sizes. It then sizes the editor
     * to the viewport's aspect ratio and hides the loader, even when sizing throws.
     */
    public void fitPhotoEditorToScreen() {
        this.photoEditorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Display defaultDisplay = GALActivityEditImage.this.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int screenWidth = point.x;
                    int height = GALActivityEditImage.this.photoEditorContainer.getHeight();
                    float viewportHeight = GALActivityEditImage.this.photoEditorView.getGLSurfaceView().getRenderViewport().height;
                    float viewportWidth = GALActivityEditImage.this.photoEditorView.getGLSurfaceView().getRenderViewport().width;
                    // Height the editor would need at full screen width. Take a 1080-wide screen,
                    // a 1000x1500 viewport and a 1400-high container: 1080*1500/1000 = 1620
                    // exceeds 1400, so the else branch uses width 1400*1000/1500 = 933 and full
                    // height. A 1500x1000 viewport needs only 720 and takes full width with
                    // wrapped height.
                    if (((int) ((((float) screenWidth) * viewportHeight) / viewportWidth)) <= height) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        GALActivityEditImage.this.photoEditorView.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((((float) height) * viewportWidth) / viewportHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        GALActivityEditImage.this.photoEditorView.setLayoutParams(layoutParams);
                    }
                    // Made visible here because onCreate starts the editor INVISIBLE.
                    GALActivityEditImage.this.photoEditorView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GALActivityEditImage.this.setLoaderVisible(false);
            }
        }, 300);
    }

    /**
     * Confirmation shown when back is pressed with no tool open. It cannot be dismissed by
     * touching outside or by back, so only its two buttons close it.
     */
    @SuppressLint("ResourceType")
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullWidth_Dialog);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.gal_dialog_alert, null));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Fills the dialog's ad_native container with a native ad before the dialog appears.
        AdmobAds.getInstance(this).showNativeAdOfStyle((ViewGroup) dialog.findViewById(R.id.ad_native), 1);
        final TextView textView = (TextView) dialog.findViewById(R.id.tvCancel);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.tvDone);
        final TextView textView3 = (TextView) dialog.findViewById(R.id.tv_title);
        final TextView textView4 = (TextView) dialog.findViewById(R.id.tv_sub_title);
        textView3.setText("Alert!");
        textView4.setText("Changes will not be saved. Do you want to exit?");
        textView2.setText("Exit");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // editMode is cleared before finishing. onBackPressed treats null as a reason to
                // show this dialog again.
                GALActivityEditImage.this.editMode = null;
                GALActivityEditImage.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Moves the view down by its own current height. A view whose height is still 0, such as one
     * not yet laid out, does not move.
     */
    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) view.getHeight()}).start();
    }

    /**
     * Always starts from a translation equal to the height, so calling it on a panel that is
     * already up makes the panel jump down and slide back.
     */
    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) view.getHeight(), 0.0f}).start();
    }

    /**
     * Loads the launch image from its file path off the main thread. The result, or null on any
     * failure, goes to the editor, and fitPhotoEditorToScreen then hides the loader.
     */
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        public LoadImageTask() {
        }

        @Override
        public Bitmap doInBackground(String... paths) {
            Bitmap bitmap;
            try {
                // The decode reads through the content resolver using a file Uri. The EXIF
                // orientation is read from a separate stream below.
                Uri uri = Uri.fromFile(new File(paths[0]));
                Bitmap loaded = MediaStore.Images.Media.getBitmap(GALActivityEditImage.this.getContentResolver(), uri);
                float width = (float) loaded.getWidth();
                float height = (float) loaded.getHeight();
                // Same 1280-pixel cap as the picked-image path: a 3000x4000 image uses 3.125 and
                // becomes 960x1280.
                float max = Math.max(width / 1280.0f, height / 1280.0f);
                if (max > 1.0f) {
                    loaded = Bitmap.createScaledBitmap(loaded, (int) (width / max), (int) (height / max), false);
                }
                // try-with-resources closes the EXIF stream even when reading the orientation
                // throws.
                try (InputStream exifStream = GALActivityEditImage.this.getContentResolver().openInputStream(uri)) {
                    bitmap = SettingsManager.getInstance().rotateBitmap(loaded, new ExifInterface(exifStream).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL));
                }
                // Recycles the unrotated copy only when rotation produced a new bitmap.
                if (bitmap != loaded) {
                    loaded.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public void onPreExecute() {
            GALActivityEditImage.this.setLoaderVisible(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            GALActivityEditImage.this.photoEditorView.setImageSource(bitmap);
            GALActivityEditImage.this.fitPhotoEditorToScreen();
        }
    }

    /**
     * Renders the editor container view into a timestamped JPEG in the app's save folder. It then
     * registers the file with the media scanner and returns its path, or null on failure.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public final GALActivityEditImage activity = GALActivityEditImage.this;

        public SaveImageTask() {
        }

        @Override
        public String doInBackground(Void... params) {
            View view = GALActivityEditImage.this.photoEditorContainer;
            // Draws the container at its measured size into an ARGB bitmap. That capture is then
            // fitted to the container's laid-out size below.
            Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(createBitmap));
            int width = view.getWidth();
            int height = view.getHeight();
            int width2 = createBitmap.getWidth();
            int height2 = createBitmap.getHeight();
            // Scale at which the capture covers the container. When measured and laid-out sizes
            // match, max is 1 and the rect equals the whole bitmap. With a 1000x800 capture and a
            // 1080x800 view, max = 1.08, the capture scales to 1080x864 and top = -32, so 32
            // pixels are cut at the top and at the bottom.
            float max = Math.max(((float) width) / ((float) width2), ((float) height) / ((float) height2));
            float scaledWidth = ((float) width2) * max;
            float scaledHeight = max * ((float) height2);
            float left = (((float) width) - scaledWidth) / 2.0f;
            float top = (((float) height) - scaledHeight) / 2.0f;
            RectF rectF = new RectF(left, top, scaledWidth + left, scaledHeight + top);
            Bitmap createBitmap2 = Bitmap.createBitmap(width, height, createBitmap.getConfig());
            new Canvas(createBitmap2).drawBitmap(createBitmap, null, rectF, null);
            // saveDir comes from the application class and is created on the first save if
            // missing.
            File saveDir = GAL_MyApplication.saveDir;
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // The name carries the save time to the second. The English locale keeps the digits
            // ASCII whatever the device locale.
            File file = new File(saveDir.getPath() + File.separator + (("Edited_Image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())) + ".jpg"));
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                // Quality 100 is the highest JPEG quality setting.
                createBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                // The returned path is non-null unless the write or scanFile throws. onPostExecute
                // treats null as failure.
                MediaScannerConnection.scanFile(GALActivityEditImage.this.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, ImageScanListener.INSTANCE);
                return file.getAbsolutePath();
            } catch (Exception unused) {
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            GALActivityEditImage.this.setLoaderVisible(true);
        }

        /**
         * On failure, restores the Done button so the user can try again. On success, clears the
         * temporary files and opens the saved-image screen through the full-screen ad call.
         */
        @Override
        public void onPostExecute(final String savedPath) {
            GALActivityEditImage.this.setLoaderVisible(false);
            if (savedPath == null) {
                Toast.makeText(GALActivityEditImage.this.getApplicationContext(), "Something went wrong ! Try again.", Toast.LENGTH_SHORT).show();
                GALActivityEditImage.this.progressBar.setVisibility(View.GONE);
                GALActivityEditImage.this.showDoneButton();
                return;
            }
            // Closes the collage photo picker through its static reference if one is still open.
            if (GALActivityPhotoPickerCollage.pickerActivity != null) {
                GALActivityPhotoPickerCollage.pickerActivity.finish();
            }
            // Deletes only the entries directly inside the temp folder; the folder itself is kept.
            File tempFolder = SettingsManager.tempFolder;
            if (tempFolder.exists()) {
                File[] listFiles = tempFolder.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        listFiles[i].delete();
                    }
                }
            }
            // The saved screen receives the file path, canBack false and type "edit". The intent
            // is handed to the ad call through StartIntentAdCallback4 rather than started here.
            final Intent intent = new Intent(GALActivityEditImage.this, GALActivitySaved.class);
            intent.putExtra("path", savedPath);
            intent.putExtra("canBack", false);
            intent.putExtra("type", "edit");
            AdmobAds.getInstance(GALActivityEditImage.this).showFullScreenAd(3, new StartIntentAdCallback4(this, intent, 0));
        }
    }

    /**
     * Back first drops the sticker selection, then closes whichever tool panel editMode names and
     * resets editMode to NONE. With no tool open it asks to exit.
     */
    @Override
    public void onBackPressed() {
        if (!this.stickerView.getStickers().isEmpty()) {
            this.stickerView.setHandlingSticker(null);
        }
        ToolMode toolMode = this.editMode;
        if (toolMode != null) {
            try {
                // Branches that break reset the mode to NONE below. Branches that return handle
                // the mode themselves. Any mode without a case finishes the activity with no
                // exit dialog.
                switch (toolMode) {
                    case NONE:
                        showExitDialog();
                        return;

                    case TEXT:
                        if (!this.stickerView.getStickers().isEmpty()) {
                            this.stickerView.setHandlingSticker(null);
                        }
                        slideDown(this.addTextLayout);
                        slideUp(this.toolRecycler);
                        showDoneButton();
                        break;

                    // Clearing the effect and the thumbnail list drops the unsaved filter. The
                    // next FILTER choice rebuilds the thumbnails.
                    case FILTER:
                        onFilterSelected("");
                        slideDown(this.filterLayout);
                        slideUp(this.toolRecycler);
                        showDoneButton();
                        this.filterManager.effectFilter.setFilterEffect("");
                        this.compareFilterView.setVisibility(View.GONE);
                        this.filterThumbnails.clear();
                        if (this.filterRecycler.getAdapter() != null) {
                            this.filterRecycler.getAdapter().notifyDataSetChanged();
                            break;
                        }
                        break;

                    case STICKER:
                        if (this.addStickerLayout.getVisibility() == View.VISIBLE) {
                            this.stickerView.setHandlingSticker(null);
                            this.addStickerLayout.setVisibility(View.GONE);
                            slideDown(this.stickerLayout);
                            slideUp(this.toolRecycler);
                        } else {
                            slideDown(this.stickerLayout);
                            slideUp(this.toolRecycler);
                            this.addStickerLayout.setVisibility(View.GONE);
                            this.selectStickerLayout.setVisibility(View.VISIBLE);
                            this.stickerView.setHandlingSticker(null);
                        }
                        this.editMode = ToolMode.NONE;
                        showDoneButton();
                        return;

                    // Overlays share effectFilter with filters, so the same reset drops an unsaved
                    // overlay.
                    case OVERLAY:
                        onFilterSelected("");
                        this.filterManager.effectFilter.setFilterEffect("");
                        this.compareOverlayView.setVisibility(View.GONE);
                        this.overlayThumbnails.clear();
                        slideUp(this.toolRecycler);
                        slideDown(this.overlayLayout);
                        showDoneButton();
                        // Relies on OverlayThumbnailTask having set the overlay adapter before the
                        // panel opened.
                        this.overlayRecycler.getAdapter().notifyDataSetChanged();
                        break;

                    case ADJUST:
                        onFilterSelected("");
                        this.filterManager.effectFilter.setFilterEffect("");
                        this.compareAdjustView.setVisibility(View.GONE);
                        slideDown(this.adjustLayout);
                        slideUp(this.toolRecycler);
                        showDoneButton();
                        break;

                    default:
                        this.editMode = null;
                        finish();
                        return;
                }
                this.editMode = ToolMode.NONE;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            showExitDialog();
        }
    }

    /**
     * Routes clicks from Done, back, the add buttons, and each panel's close and save buttons.
     * Close and back end in onBackPressed; the save buttons close their panel and reset editMode
     * themselves.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Done hides itself behind the spinner and deselects the sticker before the container is
        // drawn into the file.
        if (id == R.id.ivDone) {
            this.doneButton.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.stickerView.setHandlingSticker(null);
            new SaveImageTask().execute(new Void[0]);
        } else if (id != R.id.iv_add_sticker) {
            switch (id) {
                case R.id.iv_add_text:
                    // Opens a new text editor. EditTextToolListener receives its result, and the
                    // same callback is kept in textListener.
                    this.textEditorDialog = TextEditorDialog.showEditor(this);
                    TextEditorDialog dialog = this.textEditorDialog;
                    TextEditorDialog.TextEditCallback textEditCallback = new EditTextToolListener(this);
                    this.textListener = textEditCallback;
                    dialog.callback = textEditCallback;
                    return;
                // Breaks out of the switch to reach the onBackPressed call at the end.
                case R.id.ivBack:
                    break;
                default:
                    switch (id) {
                        case R.id.iv_close_add_text:
                        case R.id.iv_close_adjust:
                        case R.id.iv_close_filter:
                        case R.id.iv_close_overlay:
                        case R.id.iv_close_sticker:
                            // After the Done button is restored, the break falls out of both
                            // switches to onBackPressed, which closes the panel, resets editMode
                            // and drops any pending effect.
                            this.doneButton.setVisibility(View.VISIBLE);
                            showDoneButton();
                            break;
                        default:
                            switch (id) {
                                case R.id.iv_save_add_text:
                                    this.stickerView.setHandlingSticker(null);
                                    slideDown(this.addTextLayout);
                                    slideUp(this.toolRecycler);
                                    showDoneButton();
                                    this.editMode = ToolMode.NONE;
                                    return;
                                case R.id.iv_save_adjust:
                                    // ApplyEffectTask bakes the previewed effect into a new source
                                    // bitmap. The panel closes at once, while the loader covers
                                    // the screen until the task finishes.
                                    new ApplyEffectTask().execute(new Void[0]);
                                    this.compareAdjustView.setVisibility(View.GONE);
                                    slideDown(this.adjustLayout);
                                    slideUp(this.toolRecycler);
                                    showDoneButton();
                                    this.editMode = ToolMode.NONE;
                                    return;
                                case R.id.iv_save_filter:
                                    new ApplyEffectTask().execute(new Void[0]);
                                    this.compareFilterView.setVisibility(View.GONE);
                                    slideDown(this.filterLayout);
                                    slideUp(this.toolRecycler);
                                    showDoneButton();
                                    this.editMode = ToolMode.NONE;
                                    return;
                                case R.id.iv_save_overlay:
                                    new ApplyEffectTask().execute(new Void[0]);
                                    slideDown(this.overlayLayout);
                                    slideUp(this.toolRecycler);
                                    this.compareOverlayView.setVisibility(View.GONE);
                                    showDoneButton();
                                    this.editMode = ToolMode.NONE;
                                    return;
                                // Saving stickers keeps every sticker on the layer; it only
                                // deselects and closes the panel.
                                case R.id.iv_save_sticker:
                                    this.stickerView.setHandlingSticker(null);
                                    this.addStickerLayout.setVisibility(View.GONE);
                                    slideDown(this.stickerLayout);
                                    slideUp(this.toolRecycler);
                                    showDoneButton();
                                    this.editMode = ToolMode.NONE;
                                    break;
                            }
                            // Ids not listed in the innermost switch return here with no action.
                            return;
                    }
            }
            onBackPressed();
        } else {
            // Hides the edit view and shows the select view, returning the panel to choosing a
            // sticker.
            if (!this.stickerView.getStickers().isEmpty()) {
                this.stickerView.setHandlingSticker(null);
            }
            this.addStickerLayout.setVisibility(View.GONE);
            this.selectStickerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sticker categories, rebuilt from the files/Sticker folder when a sticker download result
     * arrives.
     */
    public ArrayList<GAL_StickerCategoryModel> stickerCategories = new ArrayList<>();

    /**
     * Called by the tool strip. The mode is recorded before any panel opens, so onFilterSelected
     * and the sticker callbacks see the new tool.
     */
    @Override
    public void onToolSelected(ToolMode toolMode) {
        this.editMode = toolMode;
        // Modes without a case still record the mode and only clear the sticker selection below.
        switch (toolMode) {
            case TEXT:
                // Text opens the editor dialog directly; the text panel is not slid up here.
                this.textEditorDialog = TextEditorDialog.showEditor(this);
                TextEditorDialog dialog = this.textEditorDialog;
                TextEditorDialog.TextEditCallback textEditCallback = new EditTextToolListener(this);
                this.textListener = textEditCallback;
                dialog.callback = textEditCallback;
                break;
            case FILTER:
                // The filter panel slides up in FilterThumbnailTask.onPostExecute, once the
                // thumbnails exist.
                hideDoneButton();
                new FilterThumbnailTask().execute(new Void[0]);
                break;
            case CROP:
                // Clears a static transform flag on the collage screen, then opens crop on the
                // current bitmap. The result arrives in onCropped.
                GALActivityCollageMaker.isTransformMode = false;
                CropDialogFragment.newInstance(this, this, this.photoEditorView.getCurrentBitmap());
                break;
            // The sticker panel opens on its select view, with the tool strip moved away.
            case STICKER:
                hideDoneButton();
                slideDown(this.toolRecycler);
                this.addStickerLayout.setVisibility(View.GONE);
                this.selectStickerLayout.setVisibility(View.VISIBLE);
                slideUp(this.stickerLayout);
                break;
            // The overlay panel opens in OverlayThumbnailTask.onPostExecute, once the thumbnails
            // exist.
            case OVERLAY:
                hideDoneButton();
                new OverlayThumbnailTask().execute(new Void[0]);
                break;
            // Adjust opens at once with its compare button, because its choices need no
            // thumbnails.
            case ADJUST:
                hideDoneButton();
                this.compareAdjustView.setVisibility(View.VISIBLE);
                // Moves the adjust bar to the first parameter's intensity through applyAdjustItem,
                // reached by casting the adapter's listener back to this activity. It then builds
                // the adjust filter from the adapter's format string and the first four parameter
                // values.
                AdjustAdapter adapter = this.adjustAdapter;
                ((GALActivityEditImage) adapter.filterListener).applyAdjustItem(adapter.params.get(0));
                // The four values are turned into strings first, so MessageFormat inserts
                // Float.toString text verbatim, with a dot in every locale.
                this.filterManager.imageFilter.setFilterWithConfig(MessageFormat.format(adapter.formatString,
                        "" + adapter.params.get(0).value,
                        "" + adapter.params.get(1).value,
                        "" + adapter.params.get(2).value,
                        "" + adapter.params.get(3).value));
                slideDown(this.toolRecycler);
                slideUp(this.adjustLayout);
                break;
        }

        // Every tool choice, handled or not, ends with no sticker selected.
        this.stickerView.setHandlingSticker(null);
    }

    /**
     * Scales a 0 to 1 intensity to the bar's range and truncates: 0.5 on a bar with max 200 gives
     * progress 100. SeekBar clamps values outside 0 to max.
     */
    public void applyAdjustItem(AdjustAdapter.FilterParams filterParams) {
        float intensity = filterParams.intensity;
        this.adjustSeekBar.getMax();
        this.adjustSeekBar.setProgress((int) (filterParams.intensity * ((float) this.adjustSeekBar.getMax())));
    }

    /**
     * Builds overlay previews from a 100x100 center-cropped thumbnail of the current bitmap, then
     * opens the overlay panel at full strength.
     */
    public class OverlayThumbnailTask extends AsyncTask<Void, Void, Void> {
        public OverlayThumbnailTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // Fills the shared list on the background thread. The adapter is created from it only
            // in onPostExecute.
            GALActivityEditImage.this.overlayThumbnails.clear();
            GALActivityEditImage.this.overlayThumbnails.addAll(ThumbnailGenerator.createOverlayThumbnails(ThumbnailUtils.extractThumbnail(GALActivityEditImage.this.photoEditorView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPreExecute() {
            GALActivityEditImage.this.setLoaderVisible(true);
        }

        @Override
        public void onPostExecute(Void result) {
            // The adapter is built on the main thread after the background fill has finished.
            GALActivityEditImage.this.overlayRecycler.setAdapter(new ThumbnailAdapter(GALActivityEditImage.this.overlayThumbnails, GALActivityEditImage.this, GALActivityEditImage.this.getApplicationContext(), Arrays.asList(ThumbnailGenerator.overlayNames)));
            GALActivityEditImage.this.slideDown(GALActivityEditImage.this.toolRecycler);
            GALActivityEditImage.this.slideUp(GALActivityEditImage.this.overlayLayout);
            GALActivityEditImage.this.compareOverlayView.setVisibility(View.VISIBLE);
            // Opens with the overlay bar at 100; onFilterSelected lowers it to 70 when an overlay
            // is picked.
            GALActivityEditImage.this.overlaySeekBar.setProgress(100);
            GALActivityEditImage.this.setLoaderVisible(false);
        }
    }

    /**
     * Same flow as OverlayThumbnailTask, but for filters: thumbnails are built in the background,
     * then the filter strip is filled and the panel slides up with its compare button.
     */
    public class FilterThumbnailTask extends AsyncTask<Void, Void, Void> {
        public FilterThumbnailTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            GALActivityEditImage.this.filterThumbnails.clear();
            GALActivityEditImage.this.filterThumbnails.addAll(ThumbnailGenerator.createFilterThumbnails(ThumbnailUtils.extractThumbnail(GALActivityEditImage.this.photoEditorView.getCurrentBitmap(), 100, 100)));
            GALActivityEditImage.this.filterThumbnails.size();
            return null;
        }

        @Override
        public void onPreExecute() {
            GALActivityEditImage.this.setLoaderVisible(true);
        }

        @Override
        public void onPostExecute(Void result) {
            GALActivityEditImage.this.filterRecycler.setAdapter(new ThumbnailAdapter(GALActivityEditImage.this.filterThumbnails, GALActivityEditImage.this, GALActivityEditImage.this.getApplicationContext(), Arrays.asList(ThumbnailGenerator.filterNames)));
            GALActivityEditImage.this.slideDown(GALActivityEditImage.this.toolRecycler);
            GALActivityEditImage.this.slideUp(GALActivityEditImage.this.filterLayout);
            GALActivityEditImage.this.compareFilterView.setVisibility(View.VISIBLE);
            GALActivityEditImage.this.filterSeekBar.setProgress(100);
            GALActivityEditImage.this.setLoaderVisible(false);
        }
    }

    public void showDoneButton() {
        this.doneButton.setVisibility(View.VISIBLE);
    }

    public void hideDoneButton() {
        this.doneButton.setVisibility(View.GONE);
    }

    /**
     * Asks the editor for the bitmap with the current effect and waits for it in 100 ms steps off
     * the main thread. It then makes that bitmap the new source and clears the effect, so the
     * effect is not applied a second time on top of itself.
     */
    public class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
        public ApplyEffectTask() {
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // A one-element array lets the anonymous callback store the result where the polling
            // loop can read it.
            final Bitmap[] result = {null};
            GALActivityEditImage.this.photoEditorView.requestFilteredBitmap(new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    result[0] = bitmap;
                }
            });
            // Wait until the editor has delivered the filtered bitmap
            while (result[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return result[0];
        }

        @Override
        public void onPreExecute() {
            GALActivityEditImage.this.setLoaderVisible(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            GALActivityEditImage.this.photoEditorView.setImageSource(bitmap);
            GALActivityEditImage.this.photoEditorView.setFilterEffect("");
            GALActivityEditImage.this.setLoaderVisible(false);
        }
    }

    /**
     * Crop result from CropDialogFragment. The cropped bitmap becomes the source, and the editor
     * is refitted to its new aspect ratio.
     */
    @Override
    public void onCropped(Bitmap bitmap) {
        this.photoEditorView.setImageSource(bitmap);
        this.editMode = ToolMode.NONE;
        fitPhotoEditorToScreen();
    }

    /**
     * Creates the thumbnail lists and the two listeners ahead of onCreate, which registers them.
     */
    public GALActivityEditImage() {
        this.filterThumbnails = new ArrayList<>();
        this.overlayThumbnails = new ArrayList<>();
        this.loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
            @Override
            public Bitmap loadImage(String name, Object arg) {
                // Opens the asset with the requested name and decodes it. A missing or unreadable
                // asset yields null.
                try (InputStream asset = GALActivityEditImage.this.getAssets().open(name)) {
                    return BitmapFactory.decodeStream(asset);
                } catch (IOException unused) {
                    return null;
                }
            }

            @Override
            public void loadImageOK(Bitmap bitmap, Object arg) {
                // Called once the library has used the loaded bitmap, which is then freed.
                bitmap.recycle();
            }
        };
        // While pressed, shows the image without the pending effect
        this.compareTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. The displayed bitmap is saved on
                // press so the release can restore it.
                if (motionEvent.getAction() == 0) {
                    GALActivityEditImage.this.savedBitmap = GALActivityEditImage.this.photoEditorView.getBitmap();
                }
                switch (motionEvent.getAction()) {
                    case 0:
                        // Hiding the GL surface and showing getCurrentBitmap displays the source
                        // without the previewed effect.
                        GALActivityEditImage.this.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                        GALActivityEditImage.this.photoEditorView.setBitmap(GALActivityEditImage.this.photoEditorView.getCurrentBitmap());
                        return true;
                    case 1:
                        GALActivityEditImage.this.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                        GALActivityEditImage.this.photoEditorView.setBitmap(GALActivityEditImage.this.savedBitmap);
                        // Actions other than press and release, such as moves, leave the
                        // comparison showing.
                        return false;
                    default:
                        return true;
                }
            }
        };
    }

    /**
     * Binds every view and listener, moves all panels off-screen, and chooses the frame or plain
     * layout from the intent. It then starts loading the image from the single_image_path extra
     * and sets up the sticker icons and callbacks.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView comes first so that every findViewById below finds its view.
        setContentView(R.layout.gal_activity_edit_image);
        getWindow().setSoftInputMode(48);
        currentActivity = this;
        AdmobAds.getInstance(this).showNativeAdOfStyle((ViewGroup) findViewById(R.id.ad_native_banner), 4);
        // Registered before any filter is set, so images named in filter configurations load from
        // assets.
        CGENativeLibrary.setLoadImageCallback(this.loadImageCallback, null);
        this.mainLayout = (LinearLayout) findViewById(R.id.llMain);
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.progressBar = (ProgressBar) findViewById(R.id.progressDone);
        this.doneButton = (ImageView) findViewById(R.id.ivDone);
        // The spinner appears only while saving.
        this.progressBar.setVisibility(View.GONE);
        this.doneButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.photoEditorContainer = (RelativeLayout) findViewById(R.id.rl_main_photo_editor);
        this.photoEditorView = (GAL_PhotoEditorView) findViewById(R.id.photoEditorView);
        // Stays invisible until fitPhotoEditorToScreen has sized it.
        this.photoEditorView.setVisibility(View.INVISIBLE);
        this.stickerView = (GAL_StickerView) findViewById(R.id.sv_edit_image);
        this.frameView = (ImageView) findViewById(R.id.ivFrame);
        this.loaderLayout = (RelativeLayout) findViewById(R.id.rl_photo_editor_loader);
        // Visible from the start and hidden once the first image has been fitted.
        this.loaderLayout.setVisibility(View.VISIBLE);
        this.compareOverlayView = (ImageView) findViewById(R.id.iv_compare_overlay);
        this.compareOverlayView.setOnTouchListener(this.compareTouchListener);
        this.compareOverlayView.setVisibility(View.GONE);
        this.compareAdjustView = (ImageView) findViewById(R.id.iv_compare_adjust);
        this.compareAdjustView.setOnTouchListener(this.compareTouchListener);
        this.compareAdjustView.setVisibility(View.GONE);
        this.compareFilterView = (ImageView) findViewById(R.id.iv_compare_filter);
        this.compareFilterView.setOnTouchListener(this.compareTouchListener);
        this.compareFilterView.setVisibility(View.GONE);
        this.toolRecycler = (RecyclerView) findViewById(R.id.rv_photo_editor_tool);
        this.adjustLayout = (LinearLayout) findViewById(R.id.llAdjust);
        this.adjustSeekBar = (SeekBar) findViewById(R.id.sb_adjust);
        // The adjust, filter and overlay bars each get their own listener class. The text and
        // sticker bars each get an EditStickerOpacityListener.
        this.adjustSeekBar.setOnSeekBarChangeListener(new EditFilterBlurListener(this));
        this.adjustRecycler = (RecyclerView) findViewById(R.id.rv_adjust_tool);
        findViewById(R.id.iv_close_adjust).setOnClickListener(this);
        findViewById(R.id.iv_save_adjust).setOnClickListener(this);
        this.filterLayout = (LinearLayout) findViewById(R.id.ll_filter);
        this.filterSeekBar = (SeekBar) findViewById(R.id.sb_filter);
        this.filterSeekBar.setOnSeekBarChangeListener(new EditFilterIntensityListener(this));
        this.filterRecycler = (RecyclerView) findViewById(R.id.rv_filter);
        findViewById(R.id.iv_close_filter).setOnClickListener(this);
        findViewById(R.id.iv_save_filter).setOnClickListener(this);
        this.overlayLayout = (LinearLayout) findViewById(R.id.ll_overlay);
        this.overlaySeekBar = (SeekBar) findViewById(R.id.sb_overlay);
        this.overlaySeekBar.setOnSeekBarChangeListener(new EditFilterIntensityListener2(this));
        this.overlayRecycler = (RecyclerView) findViewById(R.id.rv_overlay);
        findViewById(R.id.iv_close_overlay).setOnClickListener(this);
        findViewById(R.id.iv_save_overlay).setOnClickListener(this);
        this.addTextLayout = (LinearLayout) findViewById(R.id.ll_add_text);
        this.textSeekBar = (SeekBar) findViewById(R.id.sb_text);
        findViewById(R.id.iv_add_text).setOnClickListener(this);
        this.textSeekBar.setOnSeekBarChangeListener(new EditStickerOpacityListener(this));
        findViewById(R.id.iv_close_add_text).setOnClickListener(this);
        findViewById(R.id.iv_save_add_text).setOnClickListener(this);
        this.stickerLayout = (LinearLayout) findViewById(R.id.ll_sticker);
        this.selectStickerLayout = (LinearLayout) findViewById(R.id.ll_select_sticker);
        this.selectStickerLayout.setVisibility(View.GONE);
        findViewById(R.id.ll_more_sticker).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_sticker_categories);
        this.addStickerLayout = (LinearLayout) findViewById(R.id.ll_add_sticker);
        this.addStickerLayout.setVisibility(View.GONE);
        findViewById(R.id.iv_add_sticker).setOnClickListener(this);
        this.stickerSeekBar = (SeekBar) findViewById(R.id.sb_sticker);
        this.stickerSeekBar.setOnSeekBarChangeListener(new EditStickerOpacityListener(this));
        findViewById(R.id.iv_close_sticker).setOnClickListener(this);
        findViewById(R.id.iv_save_sticker).setOnClickListener(this);
        Objects.requireNonNull(SettingsManager.getInstance());
        // The "isFrame" flag in the USER_PREF preferences chooses which EditToolAdapter
        // constructor is used.
        this.toolAdapter = getSharedPreferences("USER_PREF", MODE_PRIVATE).getBoolean("isFrame", false)
                ? new EditToolAdapter(this, this) : new EditToolAdapter(this);

        GAL_PhotoEditorView editorView = this.photoEditorView;
        this.filterManager = new FilterLayer(new FilterLayer.Builder(this, editorView));
        // The panels start transparent, so they are not seen in place before the posted slideDown
        // moves them away.
        this.adjustLayout.setAlpha(0.0f);
        this.filterLayout.setAlpha(0.0f);
        this.stickerLayout.setAlpha(0.0f);
        this.overlayLayout.setAlpha(0.0f);
        this.addTextLayout.setAlpha(0.0f);
        // Posted to the main layout's queue so the panels have been measured. Otherwise getHeight
        // could return 0 and slideDown would not move them.
        this.mainLayout.post(new Runnable() {
            @Override
            public void run() {
                GALActivityEditImage.this.slideDown(GALActivityEditImage.this.adjustLayout);
                GALActivityEditImage.this.slideDown(GALActivityEditImage.this.filterLayout);
                GALActivityEditImage.this.slideDown(GALActivityEditImage.this.stickerLayout);
                GALActivityEditImage.this.slideDown(GALActivityEditImage.this.overlayLayout);
                GALActivityEditImage.this.slideDown(GALActivityEditImage.this.addTextLayout);
            }
        });
        // After one second the panels are made opaque again, by which time they have already been
        // moved off-screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GALActivityEditImage.this.adjustLayout.setAlpha(1.0f);
                GALActivityEditImage.this.filterLayout.setAlpha(1.0f);
                GALActivityEditImage.this.stickerLayout.setAlpha(1.0f);
                GALActivityEditImage.this.overlayLayout.setAlpha(1.0f);
                GALActivityEditImage.this.addTextLayout.setAlpha(1.0f);
            }
        }, 1000);
        // With a "path" extra the frame image is decoded into frameView. Otherwise the source
        // image itself is decoded there and hidden.
        String imagePath = getIntent().getExtras().getString("single_image_path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (getIntent().hasExtra("path")) {
            Bitmap frameBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"), options);
            RelativeLayout.LayoutParams frameLayoutParams;
            // Both orientations get the same MATCH_PARENT size in this branch.
            if (frameBitmap.getHeight() > frameBitmap.getWidth()) {
                frameLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else {
                frameLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            this.frameView.setLayoutParams(frameLayoutParams);
            this.frameView.setImageBitmap(frameBitmap);
        } else {
            Bitmap imageBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("single_image_path"), options);
            RelativeLayout.LayoutParams imageLayoutParams;
            if (imageBitmap.getHeight() > imageBitmap.getWidth()) {
                imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else {
                imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            this.frameView.setLayoutParams(imageLayoutParams);
            this.frameView.setImageBitmap(imageBitmap);
            this.frameView.setVisibility(View.INVISIBLE);
        }
        // Loads the source into the editor. The loader made visible above stays up until
        // fitPhotoEditorToScreen runs after this task.
        new LoadImageTask().execute(imagePath);
        // The tool, filter and overlay strips scroll horizontally. The adjust
        // tools use a 4-column grid.
        this.toolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.toolRecycler.setAdapter(this.toolAdapter);
        this.adjustRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        this.adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        this.adjustRecycler.setAdapter(this.adjustAdapter);
        this.filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Twelve icons in six pairs. The two icons in a pair share a position value and tag: one
        // uses the shared icon background drawable, the other the glyph. In the list given to
        // setIcons, each background comes just before its glyph.
        Drawable drawable = getResources().getDrawable(R.drawable.gal_edit_sticker_close_icon, null);
        StickerIcon stickerIcon = new StickerIcon(drawable, 0, "REMOVE");
        stickerIcon.action = new StickerDeleteAction();

        Drawable drawable2 = getResources().getDrawable(R.drawable.gal_edit_sticker_icon_bg, null);
        StickerIcon stickerIcon2 = new StickerIcon(drawable2, 0, "REMOVE");
        stickerIcon2.action = new StickerDeleteAction();

        Drawable drawable3 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_scale_icon);
        StickerIcon stickerIcon3 = new StickerIcon(drawable3, 3, "ZOOM");
        stickerIcon3.action = new StickerScaleAction();

        Drawable drawable4 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_icon_bg);
        StickerIcon stickerIcon4 = new StickerIcon(drawable4, 3, "ZOOM");
        stickerIcon4.action = new StickerScaleAction();

        Drawable drawable5 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_flip_icon);
        StickerIcon stickerIcon5 = new StickerIcon(drawable5, 1, "FLIP");
        stickerIcon5.action = new StickerFlipAction();

        Drawable drawable6 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_icon_bg);
        StickerIcon stickerIcon6 = new StickerIcon(drawable6, 1, "FLIP");
        stickerIcon6.action = new StickerFlipAction();

        Drawable drawable7 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_rotate_icon);
        StickerIcon stickerIcon7 = new StickerIcon(drawable7, 3, "ROTATE");
        stickerIcon7.action = new StickerScaleAction();

        Drawable drawable8 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_icon_bg);
        StickerIcon stickerIcon8 = new StickerIcon(drawable8, 3, "ROTATE");
        stickerIcon8.action = new StickerScaleAction();

        Drawable drawable9 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_edit_icon);
        StickerIcon stickerIcon9 = new StickerIcon(drawable9, 1, "EDIT");
        stickerIcon9.action = new StickerEditAction();

        Drawable drawable10 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_icon_bg);
        StickerIcon stickerIcon10 = new StickerIcon(drawable10, 1, "EDIT");
        stickerIcon10.action = new StickerEditAction();

        Drawable drawable11 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_center_icon);
        StickerIcon stickerIcon11 = new StickerIcon(drawable11, 2, "ALIGN_HORIZONTALLY");
        stickerIcon11.action = new StickerAlignAction();

        Drawable drawable12 = ColorCompat.DrawableCompat.getDrawable(this, R.drawable.gal_edit_sticker_icon_bg);
        StickerIcon stickerIcon12 = new StickerIcon(drawable12, 2, "ALIGN_HORIZONTALLY");
        stickerIcon12.action = new StickerAlignAction();
        this.stickerView.setIcons(Arrays.asList(new StickerIcon[]{stickerIcon2, stickerIcon,
                stickerIcon4, stickerIcon3, stickerIcon6, stickerIcon5, stickerIcon10,
                stickerIcon9, stickerIcon8, stickerIcon7, stickerIcon12, stickerIcon11}));

        this.stickerView.showIcons = true;
        this.stickerView.postInvalidate();
        // Only the added, clicked, deleted, double-tapped and touch-outside events act; the other
        // callbacks are empty.
        this.stickerView.operationListener = new GAL_StickerView.OnStickerOperationListener() {
            @Override
            public void onTouchDown(float x, float y) {
            }

            @Override
            public void onStickerDragFinished(StickerView stickerView) {
            }

            @Override
            public void onStickerTouchedDown(StickerView stickerView) {
            }

            @Override
            public void onStickerZoomFinished(StickerView stickerView) {
            }

            @Override
            public void onTouchMove(float x, float y) {
            }

            @Override
            public void onTouchUp(float x, float y) {
            }

            @Override
            public void onStickerFlipped(StickerView stickerView) {
            }

            // A new sticker makes the sticker bar visible and sets the bar to that sticker's
            // alpha.
            @Override
            public void onStickerAdded(StickerView stickerView) {
                GALActivityEditImage.this.stickerSeekBar.setVisibility(View.VISIBLE);
                GALActivityEditImage.this.stickerSeekBar.setProgress(stickerView.getAlpha());
            }

            // Sets the matching bar to the clicked sticker's alpha, then opens its panel. From
            // STICKER or TEXT the panels are swapped in place; from NONE the tool strip slides
            // away first; in any other mode only the bar changes. The first block moves editMode
            // off NONE, so at most one block runs.
            @Override
            @SuppressLint("RestrictedApi")
            public void onStickerClicked(StickerView stickerView) {
                final boolean isText = stickerView instanceof StickerItem;
                (isText ? GALActivityEditImage.this.textSeekBar : GALActivityEditImage.this.stickerSeekBar).setProgress(stickerView.getAlpha());
                if (GALActivityEditImage.this.editMode == ToolMode.STICKER || GALActivityEditImage.this.editMode == ToolMode.TEXT) {
                    if (isText) {
                        GALActivityEditImage.this.editMode = ToolMode.TEXT;
                        ((StickerItem) stickerView).highlightColor = Color.RED;
                        GALActivityEditImage.this.slideDown(GALActivityEditImage.this.stickerLayout);
                        GALActivityEditImage.this.hideDoneButton();
                        GALActivityEditImage.this.slideUp(GALActivityEditImage.this.addTextLayout);
                    } else {
                        GALActivityEditImage.this.editMode = ToolMode.STICKER;
                        GALActivityEditImage.this.selectStickerLayout.setVisibility(View.GONE);
                        GALActivityEditImage.this.addStickerLayout.setVisibility(View.VISIBLE);
                        GALActivityEditImage.this.slideDown(GALActivityEditImage.this.addTextLayout);
                        GALActivityEditImage.this.hideDoneButton();
                        GALActivityEditImage.this.slideUp(GALActivityEditImage.this.stickerLayout);
                    }
                }
                if (GALActivityEditImage.this.editMode == ToolMode.NONE) {
                    if (isText) {
                        GALActivityEditImage.this.editMode = ToolMode.TEXT;
                        ((StickerItem) stickerView).highlightColor = Color.RED;
                        // Selects the sticker explicitly and redraws, which the STICKER or TEXT
                        // branch above does not do.
                        GALActivityEditImage.this.stickerView.selectSticker(stickerView);
                        GALActivityEditImage.this.stickerView.invalidate();
                        GALActivityEditImage.this.hideDoneButton();
                        GALActivityEditImage.this.slideDown(GALActivityEditImage.this.toolRecycler);
                        GALActivityEditImage.this.slideUp(GALActivityEditImage.this.addTextLayout);
                        return;
                    }
                    GALActivityEditImage.this.editMode = ToolMode.STICKER;
                    GALActivityEditImage.this.hideDoneButton();
                    GALActivityEditImage.this.slideDown(GALActivityEditImage.this.toolRecycler);
                    GALActivityEditImage.this.selectStickerLayout.setVisibility(View.GONE);
                    GALActivityEditImage.this.addStickerLayout.setVisibility(View.VISIBLE);
                    GALActivityEditImage.this.slideUp(GALActivityEditImage.this.stickerLayout);
                }
            }

            // Deleting a sticker while its panel is open closes that panel through onBackPressed,
            // which also resets editMode to NONE.
            @Override
            public void onStickerDeleted(StickerView stickerView) {
                if (GALActivityEditImage.this.editMode == ToolMode.TEXT || GALActivityEditImage.this.editMode == ToolMode.STICKER) {
                    GALActivityEditImage.this.onBackPressed();
                }
            }

            // Only text stickers can be edited by double tap. The dialog opens with the sticker's
            // current style and isEdit set.
            @Override
            public void onStickerDoubleTapped(final StickerView stickerView) {
                if (stickerView instanceof StickerItem) {
                    // The sticker is hidden while its text is edited. onDismissed makes it
                    // visible again.
                    stickerView.visible = false;
                    TextStyle textStyle = ((StickerItem) stickerView).textStyle;
                    GALActivityEditImage activity = GALActivityEditImage.this;
                    // A fresh dialog is shown through the fragment manager and stored in
                    // textEditorDialog, so the callback set below reaches it.
                    TextEditorDialog dialog = new TextEditorDialog();
                    dialog.textStyle = textStyle;
                    dialog.isEdit = Boolean.TRUE;
                    dialog.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
                    activity.textEditorDialog = dialog;
                    TextEditorDialog.TextEditCallback textEditCallback = new TextEditorDialog.TextEditCallback() {
                        @Override
                        public void onStyleSaved(TextStyle textStyle) {
                            GALActivityEditImage.this.editMode = ToolMode.TEXT;
                            // Replaces the edited sticker: the last handling sticker is removed,
                            // and a new text sticker built from the saved style is added at full
                            // opacity on the text bar.
                            GALActivityEditImage.this.stickerView.getStickers().remove(GALActivityEditImage.this.stickerView.getLastHandlingSticker());
                            GALActivityEditImage.this.stickerView.addSticker(new StickerItem(GALActivityEditImage.this, textStyle));
                            GALActivityEditImage.this.textSeekBar.setProgress(255);
                        }

                        @Override
                        public void onDismissed(Boolean closed) {
                            // Restores visibility only when closed is true and at least one
                            // sticker remains. The handling sticker is also made visible and
                            // redrawn if it was hidden.
                            if (!GALActivityEditImage.this.stickerView.getStickers().isEmpty() && closed.booleanValue()) {
                                stickerView.visible = true;
                                GALActivityEditImage.this.editMode = ToolMode.TEXT;
                                GAL_StickerView stickerLayerView = GALActivityEditImage.this.stickerView;
                                StickerView handlingSticker = stickerLayerView.handlingSticker;
                                if (handlingSticker != null && !handlingSticker.visible) {
                                    handlingSticker.visible = true;
                                    stickerLayerView.invalidate();
                                }
                            }
                        }
                    };
                    activity.textListener = textEditCallback;
                    activity.textEditorDialog.callback = textEditCallback;
                }
            }

            // Touching outside a sticker while its panel is open closes that panel, as back does.
            @Override
            public void onStickerTouchOutside(StickerView stickerView) {
                if (GALActivityEditImage.this.editMode == ToolMode.TEXT || GALActivityEditImage.this.editMode == ToolMode.STICKER) {
                    GALActivityEditImage.this.onBackPressed();
                }
            }
        };
    }

    /**
     * Previews a filter or overlay. It sets the effect, resets both bars, then shows the filtered
     * bitmap through setBitmap, while the source stays unchanged until ApplyEffectTask runs.
     */
    @Override
    public void onFilterSelected(String filterConfig) {
        this.filterManager.effectFilter.setFilterEffect(filterConfig);
        this.filterSeekBar.setProgress(100);
        this.overlaySeekBar.setProgress(70);
        if (this.editMode == ToolMode.OVERLAY) {
            // 0.7 matches the overlay bar being set to 70 just above.
            this.photoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        }
        this.photoEditorView.requestFilteredBitmap(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                GALActivityEditImage.this.photoEditorView.setBitmap(bitmap);
            }
        });
    }
}

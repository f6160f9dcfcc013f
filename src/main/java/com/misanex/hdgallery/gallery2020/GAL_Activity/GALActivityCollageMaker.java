/*
 * onCreate wires the views and decodes the photo paths from the "selectedImages" JSON extra. It
 * then picks the first layout for that count and starts one Glide load per photo. Tool taps set
 * editMode and open a bottom panel; closePanels and the back button undo that and reset editMode
 * to NONE. The static replacementPath is set from outside and consumed once in onResume. Saving
 * runs CollageMakerCallback, which draws the frame on the UI thread before writing the file in the
 * background.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Puzzle.GAL_PuzzleView;
import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import org.wysaid.nativePort.CGENativeLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapter.ThumbnailAdapter;
import adjust.FilterCallback;
import ads.dialog.SplashActivity;
import app.crop.AspectRatio;
import app.crop.CropDialogFragment;
import app.crop.CropRatioAdapter;
import app.gallery.editor.ToolMode;
import app.gallery.ui.CollageToolAdapter;
import app.gallery.ui.EditToolAdapter;
import app.handlers.CollageBitmapLoadCallback;
import app.handlers.CollageStickerOpacityListener;
import app.handlers.CollageTextToolListener;
import background.BackgroundAdapter;
import textdialog.TextEditorDialog;
import utils.SettingsManager;
import utils.ThumbnailGenerator;

/**
 * The collage maker: the picked photos laid into a puzzle layout, with layout, border, ratio,
 * filter, background and text tools; a tapped piece gets its own tools (change, crop, filter,
 * rotate, flips, overlay). Done saves the collage as a JPEG and opens the saved screen.
 */
public class GALActivityCollageMaker extends SplashActivity implements CropDialogFragment.OnCropListener,
        CollageToolAdapter.CollageToolListener, EditToolAdapter.EditToolListener, CropRatioAdapter.OnRatioListener, FilterCallback {
    /**
     * Points at the most recently created instance, so other classes can reach the collage screen
     * without being handed a reference.
     */
    public static Activity collageMakerActivity;
    /** True while the crop dialog turns or flips a piece: its ratio strip is hidden. */
    public static boolean isTransformMode;
    /** The photo the picker chose to replace the selected piece. */
    public static String replacementPath;

    /**
     * Any value other than NONE makes the back button close panels instead of leaving; PIECE
     * limits filters to the selected piece.
     */
    public ToolMode editMode = ToolMode.NONE;
    public GAL_PuzzleView puzzleView;
    public GAL_PuzzleView.PuzzleLayout puzzleLayout;
    public List<String> selectedPhotos = new ArrayList<>();
    public GAL_StickerView stickerView;
    public RecyclerView toolRecycler, pieceToolRecycler, optionRecycler;
    public View addTextLayout, borderLayout, optionLayout, loader, doneButton;
    public SeekBar textSeekBar;
    /**
     * Counts LAYOUT taps and is passed to forCount along with the photo count; 0 is the layout
     * shown first.
     */
    public int layoutVariant;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_collage_maker);
        collageMakerActivity = this;
        puzzleView = findViewById(R.id.puzzleView);
        stickerView = findViewById(R.id.stickerView);
        toolRecycler = findViewById(R.id.rvTools);
        pieceToolRecycler = findViewById(R.id.rvPieceTools);
        optionRecycler = findViewById(R.id.rvOptions);
        addTextLayout = findViewById(R.id.llText);
        borderLayout = findViewById(R.id.llBorder);
        optionLayout = findViewById(R.id.llOptions);
        loader = findViewById(R.id.rlLoader);
        doneButton = findViewById(R.id.ivDone);
        textSeekBar = findViewById(R.id.sbText);
        textSeekBar.setOnSeekBarChangeListener(new CollageStickerOpacityListener(this));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // A new task is created on each tap, because an AsyncTask instance can execute only once.
        doneButton.setOnClickListener(v -> new CollageMakerCallback().execute());
        findViewById(R.id.tvTextDone).setOnClickListener(v -> closePanels());
        findViewById(R.id.tvBorderDone).setOnClickListener(v -> closePanels());
        findViewById(R.id.tvOptionsDone).setOnClickListener(v -> closePanels());
        ((SeekBar) findViewById(R.id.sbBorder)).setOnSeekBarChangeListener(new Progress(p -> puzzleView.setLineSize(p)));
        ((SeekBar) findViewById(R.id.sbCorner)).setOnSeekBarChangeListener(new Progress(p -> puzzleView.setPieceRadian(p)));
        toolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolRecycler.setAdapter(new EditToolAdapter(this, true, true));
        pieceToolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pieceToolRecycler.setAdapter(new CollageToolAdapter(this));
        optionRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Selecting no piece (null) hides the piece tool strip, and selecting any piece shows it.
        puzzleView.pieceListener = piece -> pieceToolRecycler.setVisibility(piece == null ? View.GONE : View.VISIBLE);
        // The extra must be a JSON array of path strings; the list it yields replaces the empty
        // default.
        selectedPhotos = new Gson().fromJson(getIntent().getStringExtra("selectedImages"), new TypeToken<ArrayList<String>>() {
        }.getType());
        puzzleLayout = GAL_PuzzleView.PuzzleLayout.forCount(selectedPhotos.size(), 0);
        puzzleView.setPuzzleLayout(puzzleLayout);
        ArrayList<Bitmap> loaded = new ArrayList<>();
        for (String path : selectedPhotos) {
            // All loads share one list and the expected total; Glide loads run asynchronously and
            // need not finish in path order.
            Glide.with(this).load(path).into(new CollageBitmapLoadCallback(this, loaded, selectedPhotos.size()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (replacementPath != null) {
            // The path is cleared before the result is used, so a later resume cannot apply the
            // same replacement twice; a file that cannot be decoded is dropped without changing
            // the piece.
            Bitmap bitmap = BitmapFactory.decodeFile(replacementPath);
            replacementPath = null;
            // The "typeClick" preference is set to "grid" whenever a replacement path was waiting,
            // even if decoding then fails.
            getSharedPreferences("USER_PREF", MODE_PRIVATE).edit().putString("typeClick", "grid").apply();
            if (bitmap != null) {
                puzzleView.replace(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }

    /** A seek bar that hands each progress to a setter. */
    static class Progress implements SeekBar.OnSeekBarChangeListener {
        interface Setter {
            void set(int progress);
        }

        private final Setter setter;

        Progress(Setter setter) {
            this.setter = setter;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is ignored, so progress changes made in code also reach the puzzle.
            setter.set(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    public void onToolSelected(ToolMode toolMode) {
        // editMode is set before the switch so that the panels know which tool is active; LAYOUT
        // resets it at once because it opens no panel.
        editMode = toolMode;
        switch (toolMode) {
            case LAYOUT:
                // The counter is incremented before the call, so the first tap already moves away
                // from variant 0.
                layoutVariant++;
                puzzleLayout = GAL_PuzzleView.PuzzleLayout.forCount(selectedPhotos.size(), layoutVariant);
                puzzleView.setPuzzleLayout(puzzleLayout);
                editMode = ToolMode.NONE;
                break;
            case BORDER:
                slideDown(toolRecycler);
                slideUp(borderLayout);
                borderLayout.setVisibility(View.VISIBLE);
                break;
            case RATIO:
                CropRatioAdapter ratios = new CropRatioAdapter(true);
                ratios.listener = this;
                showOptions(ratios);
                break;
            case FILTER:
                new FilterTask().execute();
                break;
            case BACKGROUND:
                List<Drawable> photos = new ArrayList<>();
                // Each piece's current drawable, filtered or replaced, becomes a background choice
                // after the colours.
                for (GAL_PuzzleView.Piece piece : puzzleView.getPieces()) {
                    photos.add(piece.drawable);
                }
                showOptions(new BackgroundAdapter(this, photos));
                break;
            case TEXT:
                // The editor dialog that is returned gets a CollageTextToolListener bound to this
                // activity as its callback.
                TextEditorDialog.showEditor(this).callback = new CollageTextToolListener(this);
                break;
            default:
                break;
        }
    }

    void showOptions(RecyclerView.Adapter<?> adapter) {
        // The adapter is swapped in first, then the tool strip slides away and the option panel
        // slides up; slideUp also makes the panel visible.
        optionRecycler.setAdapter(adapter);
        slideDown(toolRecycler);
        optionLayout.setVisibility(View.VISIBLE);
        slideUp(optionLayout);
    }

    void closePanels() {
        // All three panels are hidden whichever one was open, so this call resets the screen for
        // every tool.
        for (View panel : new View[]{addTextLayout, borderLayout, optionLayout}) {
            panel.setVisibility(View.GONE);
        }
        // Clearing the handled sticker removes its selection, and showing the done button undoes
        // hideDoneButton.
        stickerView.setHandlingSticker(null);
        slideUp(toolRecycler);
        doneButton.setVisibility(View.VISIBLE);
        editMode = ToolMode.NONE;
    }

    /** The collage takes the ratio picked. */
    @Override
    public void onRatioSelected(AspectRatio ratio) {
        View frame = findViewById(R.id.rlCollage);
        int width = frame.getWidth(), height = frame.getHeight();
        // Fits the ratio inside the frame: a 1080x1500 frame with 4:5 gives min(270, 300) = 270,
        // so the view becomes 1080x1350; before layout the frame measures 0, and so does the
        // result.
        float scale = Math.min(width / (float) ratio.a, height / (float) ratio.b);
        ViewGroup.LayoutParams params = puzzleView.getLayoutParams();
        params.width = Math.round(ratio.a * scale);
        params.height = Math.round(ratio.b * scale);
        puzzleView.setLayoutParams(params);
    }

    /** A filter for the selected piece (piece tools), or for every piece. */
    @Override
    public void onFilterSelected(String config) {
        for (GAL_PuzzleView.Piece piece : puzzleView.getPieces()) {
            // Outside piece mode every piece is filtered, and in piece mode only the handled one;
            // each piece must hold a BitmapDrawable or the cast fails.
            if (editMode != ToolMode.PIECE || piece == puzzleView.getHandlingPiece()) {
                Bitmap bitmap = ((BitmapDrawable) piece.drawable).getBitmap();
                // The filter is applied to the piece's current bitmap, so repeated filters stack
                // instead of starting again from the first photo.
                piece.drawable = new BitmapDrawable(getResources(), CGENativeLibrary.filterImage_MultipleEffects(bitmap, config, 1f));
            }
        }
        // The pieces are changed in place, so the view has to be redrawn explicitly.
        puzzleView.invalidate();
    }

    /** The piece's photo, cropped, turned or flipped. */
    @Override
    public void onCropped(Bitmap bitmap) {
        puzzleView.replace(new BitmapDrawable(getResources(), bitmap));
    }

    /** Makes the previews of a set of filters for the selected piece, or for the first one. */
    abstract class ThumbnailTask extends AsyncTask<Void, Void, List<Bitmap>> {
        abstract String[] names();

        @Override
        protected List<Bitmap> doInBackground(Void... voids) {
            // Previews come from the handled piece, or else from the first piece; a collage with
            // no pieces fails here.
            GAL_PuzzleView.Piece piece = puzzleView.getHandlingPiece() != null ? puzzleView.getHandlingPiece() : puzzleView.getPieces().get(0);
            // The photo is scaled to exactly 100x100 before the preview filters run, ignoring its
            // aspect ratio.
            Bitmap thumb = Bitmap.createScaledBitmap(((BitmapDrawable) piece.drawable).getBitmap(), 100, 100, true);
            // The names array is compared by reference, so only a subclass that returns
            // ThumbnailGenerator.overlayNames itself gets overlay previews.
            return names() == ThumbnailGenerator.overlayNames ? ThumbnailGenerator.createOverlayThumbnails(thumb) : ThumbnailGenerator.createFilterThumbnails(thumb);
        }

        @Override
        protected void onPostExecute(List<Bitmap> thumbs) {
            showLoading(false);
            // The previews and names() are passed in the same order, and this activity is passed
            // as both listener arguments.
            showOptions(new ThumbnailAdapter(thumbs, GALActivityCollageMaker.this, GALActivityCollageMaker.this, Arrays.asList(names())));
        }
    }

    public class FilterTask extends ThumbnailTask {
        @Override
        String[] names() {
            return ThumbnailGenerator.filterNames;
        }
    }

    public class OverlayTask extends ThumbnailTask {
        @Override
        String[] names() {
            return ThumbnailGenerator.overlayNames;
        }
    }

    /** Saves the collage with its texts as a JPEG, makes it known to the gallery and opens it. */
    public class CollageMakerCallback extends AsyncTask<Void, Void, String> {
        /**
         * Drawn on the UI thread in onPreExecute, because views may only be drawn there;
         * doInBackground only compresses it.
         */
        Bitmap collage;

        @Override
        protected void onPreExecute() {
            showLoading(true);
            // Dropping the handled sticker first keeps its selection frame out of the saved image.
            stickerView.setHandlingSticker(null);
            View frame = findViewById(R.id.rlCollage);
            // The size is at least 1x1, because createBitmap rejects a zero size when the view is
            // not yet laid out.
            collage = Bitmap.createBitmap(Math.max(1, puzzleView.getWidth()), Math.max(1, puzzleView.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(collage);
            // Shifting by the puzzle view's offset makes the frame, stickers included, draw with
            // the puzzle's corner at 0,0: with left 40 and top 100, frame point (40, 100) becomes
            // (0, 0), and anything outside the puzzle is cut off.
            canvas.translate(-puzzleView.getLeft(), -puzzleView.getTop());
            frame.draw(canvas);
        }

        @Override
        protected String doInBackground(Void... voids) {
            File dir = GAL_MyApplication.saveDir;
            dir.mkdirs();
            // Locale.US keeps the timestamp in ASCII digits whatever the device language is.
            File file = new File(dir, "Collage_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                collage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                // A write failure returns null, which onPostExecute shows as an error title.
                return null;
            }
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanListener(this));
            // After saving, every file in the settings manager's output folder is deleted;
            // listFiles gives null for a missing folder, which is treated as no files.
            File[] temp = SettingsManager.getInstance().outputDir.listFiles();
            for (File copy : temp == null ? new File[0] : temp) {
                copy.delete();
            }
            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            showLoading(false);
            // On failure the loader hides and the screen stays open with an error title.
            if (path == null) {
                ((TextView) findViewById(R.id.tvTitle)).setText("Something went wrong ! Try again.");
                return;
            }
            startActivity(new Intent(GALActivityCollageMaker.this, GALActivitySaved.class)
                    .putExtra("path", path).putExtra("canBack", false).putExtra("type", "collage"));
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean show) {
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideDoneButton() {
        doneButton.setVisibility(View.GONE);
    }

    public void slideDown(View view) {
        // Animates only translationY, from 0 to the view's height; visibility is left unchanged,
        // and a view not yet laid out has height 0 and does not move.
        ObjectAnimator.ofFloat(view, "translationY", 0.0f, (float) view.getHeight()).start();
    }

    public void slideUp(View view) {
        // The view is made visible first so that the slide from its height back to 0 can be seen.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "translationY", (float) view.getHeight(), 0.0f).start();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tool; only when editMode is NONE does the activity handle it
        // normally.
        if (editMode != ToolMode.NONE) {
            closePanels();
            return;
        }
        super.onBackPressed();
    }
}

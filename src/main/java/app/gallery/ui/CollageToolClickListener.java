/*
 * Handles a tap on a collage tool tile by switching the collage maker activity into that tool's
 * mode and starting the matching work. It reads the adapter's listener, which must be a
 * GALActivityCollageMaker, and the tool at the stored position. It then sets editMode to that tool
 * and, depending on the tool, starts a background task, opens the crop dialog or launches the
 * photo picker. After any branch, the handled sticker is cleared and the tool list rebinds.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.crop.CropDialogFragment;
import app.gallery.editor.ToolMode;
import utils.SettingsManager;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;

import java.util.Objects;

public class CollageToolClickListener implements View.OnClickListener {
    public final CollageToolAdapter adapter;
    public final int position;

    public CollageToolClickListener(CollageToolAdapter collageToolAdapter, int position) {
        this.adapter = collageToolAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CollageToolAdapter.CollageToolListener listener = this.adapter.listener;
        ToolMode toolMode = this.adapter.tools.get(this.position).type;
        GALActivityCollageMaker maker=(GALActivityCollageMaker)listener ;

            // Set before the switch so the default branch leaves editMode on the tapped tool;
            // every named case below resets it to PIECE.
            maker.editMode = toolMode;
            switch (toolMode) {
                // A tool that matches no case only clears the sticker and refreshes.
                case OVERLAY:
                    // The loading indicator is shown before the task starts, and maker.new binds
                    // the inner task to this particular maker instance.
                    maker.showLoading();
                    maker.editMode = ToolMode.PIECE;
                    maker.new OverlayTask().execute();
                    break;
                case FILTER:
                    maker.showLoading();
                    maker.editMode = ToolMode.PIECE;
                    maker.new FilterTask().execute();
                    break;
                case CROP:
                    // Crop and the three transform tools open the same dialog with the same
                    // arguments; the static isTransformMode flag, set just before, is the only
                    // difference between the two calls.
                    GALActivityCollageMaker.isTransformMode = false;
                    maker.editMode = ToolMode.PIECE;
                    // Requires a piece to be handled and its drawable to be a BitmapDrawable; that
                    // piece's bitmap is what the dialog receives.
                    CropDialogFragment.newInstance(maker, maker, ((BitmapDrawable) maker.puzzleView.getHandlingPiece().drawable).getBitmap());
                    break;
                case ROTATE:
                case H_FLIP:
                case V_FLIP:
                    GALActivityCollageMaker.isTransformMode = true;
                    maker.editMode = ToolMode.PIECE;
                    CropDialogFragment.newInstance(maker, maker, ((BitmapDrawable) maker.puzzleView.getHandlingPiece().drawable).getBitmap());
                    break;
                case REPLACE:
                    maker.editMode = ToolMode.PIECE;

                    // Throws NullPointerException at this point if the settings singleton returns
                    // null.
                    Objects.requireNonNull(SettingsManager.getInstance());
                    SharedPreferences.Editor edit = maker.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
                    // Written to the USER_PREF file with apply, which updates memory at once and
                    // disk in the background, before the picker activity is started.
                    edit.putString("typeClick", "gridChange");
                    edit.apply();
                    maker.startActivity(new Intent(maker.getApplicationContext(), GALActivityPhotoPickerCollage.class));
                    break;
                default:
                    break;
            }
            // Runs after every branch, including those that open a dialog or another activity.
            maker.puzzleView.setHandlingSticker(null);
            // Rebinds all tiles, which also gives each tile a fresh click listener.
            adapter.notifyDataSetChanged();


    }
}

package app.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;
import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Puzzle.GAL_PuzzleView;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Collects the loaded collage bitmaps and, once all have arrived, lays them into the puzzle view.
 */
public class CollageBitmapLoadCallback extends CustomTarget<Drawable> {
    public final GALActivityCollageMaker activity;
    public final ArrayList bitmaps;
    public final int count;

    /**
     * list collects the bitmaps as they arrive. count is how many loads must finish before pieces are
     * placed.
     */
    public CollageBitmapLoadCallback(GALActivityCollageMaker activity, ArrayList list, int count) {
        this.activity = activity;
        this.bitmaps = list;
        this.count = count;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // drawable must be a BitmapDrawable; any other drawable throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        float screenWidth = (float) this.activity.getResources().getDisplayMetrics().widthPixels;
        // Greater than one only when a side is longer than the screen is wide
        float fMax = Math.max(width / screenWidth, height / screenWidth);
        // Example: on a 1080 px screen, 3000x2000 gives fMax 2.78 and scales to 1080x720. Bitmaps
        // within the screen width stay as they are.
        if (fMax > 1.0f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / fMax), (int) (height / fMax), false);
        }
        this.bitmaps.add(bitmap);
        // Fires only when the size equals count exactly; later calls push the size past it and do
        // not fire again.
        if (this.bitmaps.size() == this.count) {
            // Compares the selected photo count, not the loaded bitmap count, with the area count.
            if (this.activity.selectedPhotos.size() < this.activity.puzzleLayout.getAreaCount()) {
                // Fewer bitmaps than areas: cycle through the bitmaps to fill every area
                for (int area = 0; area < this.activity.puzzleLayout.getAreaCount(); area++) {
                    GAL_PuzzleView puzzleView = this.activity.puzzleView;
                    // Example: 2 bitmaps and 5 areas use bitmaps 0, 1, 0, 1, 0.
                    Bitmap piece = (Bitmap) this.bitmaps.get(area % this.bitmaps.size());
                    Objects.requireNonNull(puzzleView);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(puzzleView.getResources(), piece);
                    bitmapDrawable.setAntiAlias(true);
                    bitmapDrawable.setFilterBitmap(true);
                    puzzleView.addPiece(bitmapDrawable, null);
                }
                // This branch returns without postInvalidate.
                return;
            }
            GAL_PuzzleView puzzleView = this.activity.puzzleView;
            Objects.requireNonNull(puzzleView);
            // One piece per bitmap, in arrival order rather than request order.
            Iterator it = this.bitmaps.iterator();
            while (it.hasNext()) {
                Bitmap piece = (Bitmap) it.next();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(puzzleView.getResources(), piece);
                bitmapDrawable.setAntiAlias(true);
                bitmapDrawable.setFilterBitmap(true);
                puzzleView.addPiece(bitmapDrawable, null);
            }
            puzzleView.postInvalidate();
        }
    }
}

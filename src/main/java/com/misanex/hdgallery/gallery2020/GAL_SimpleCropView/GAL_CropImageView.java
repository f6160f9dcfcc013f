/*
 * Keeps the original in source and shows a transformed copy, shown, that updateMatrix builds from
 * the flips and quarter turns. The crop frame lives in shown's pixel space; toView maps it onto
 * the view, and touches are mapped back through its inverse, so frame values never depend on
 * screen size. Changing mode, ratio, bitmap or rotation resets the frame, and getCroppedBitmap
 * cuts the frame out of shown.
 */
package com.misanex.hdgallery.gallery2020.GAL_SimpleCropView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a photo with a crop frame: free, or held to a ratio. The photo can be turned by quarter
 * turns and mirrored (horizontalFlip / verticalFlip are ±1); the cropped bitmap honours both.
 */
public class GAL_CropImageView extends AppCompatImageView {
    public enum CropMode {
        FREE, CUSTOM
    }

    /**
     * Public so callers can set them to -1 or 1 before calling updateMatrix; a flip takes effect
     * only on that rebuild.
     */
    public int horizontalFlip = 1;
    public int verticalFlip = 1;
    public int quarterTurns;
    public CropMode cropMode = CropMode.FREE;
    public int ratioX = 1, ratioY = 1;
    private Bitmap source;
    private Bitmap shown;
    /** The frame, in the shown bitmap's pixels. */
    public final RectF frame = new RectF();
    private final Matrix toView = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();
    private float lastX, lastY;
    /**
     * The corner being dragged, 0 to 3 as numbered in corner(), or -1 when a drag moves the whole
     * frame.
     */
    private int dragCorner = -1;

    public GAL_CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        shade.setColor(0x88000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        updateMatrix();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        cropMode = CropMode.CUSTOM;
        resetFrame();
    }

    /** Turns the photo by that many quarter turns clockwise. */
    public void rotateImage(int quarters) {
        // Wraps after a full turn: 3 turns plus 2 gives 1. The result feeds the rotation in
        // updateMatrix.
        quarterTurns = (quarterTurns + quarters) % 4;
        updateMatrix();
        invalidate();
    }

    /** Rebuilds the shown photo from the source, the turns and the flips, and frames it again. */
    public void updateMatrix() {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Flips are applied first, then the rotation about the origin; createBitmap with a matrix
        // places the result within the transformed bounds, so the negative coordinates this
        // produces do not matter.
        matrix.postScale(horizontalFlip, verticalFlip);
        matrix.postRotate(90f * quarterTurns);
        shown = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        super.setImageBitmap(shown);
        resetFrame();
    }

    private void resetFrame() {
        if (shown == null) {
            return;
        }
        float w = shown.getWidth(), h = shown.getHeight();
        if (cropMode == CropMode.FREE) {
            frame.set(0, 0, w, h);
        } else {
            // Largest box of the ratio that fits: shown at 1000x600 with 16:9 gives scale
            // min(62.5, 66.7) = 62.5, so the frame is 1000x562.5, centred with 18.75 above and
            // below.
            float scale = Math.min(w / ratioX, h / ratioY);
            float fw = ratioX * scale, fh = ratioY * scale;
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        fitToView();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    private void fitToView() {
        // Before layout the view width is 0, which would give a scale of 0; onSizeChanged calls
        // this again once the size is known.
        if (shown == null || getWidth() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) shown.getWidth(), getHeight() / (float) shown.getHeight());
        toView.setScale(scale, scale);
        // Fits and centres the photo: a 2000x1000 photo in a 1080x1080 view gets scale 0.54 and
        // moves down by (1080 - 540) / 2 = 270.
        toView.postTranslate((getWidth() - shown.getWidth() * scale) / 2, (getHeight() - shown.getHeight() * scale) / 2);
        setImageMatrix(toView);
    }

    /** The part of the photo inside the frame. */
    public Bitmap getCroppedBitmap() {
        if (shown == null) {
            return null;
        }
        // Rounds the frame to whole pixels and clamps it inside shown, since createBitmap rejects
        // an area that leaves the source.
        int left = Math.max(0, Math.round(frame.left)), top = Math.max(0, Math.round(frame.top));
        int width = Math.min(shown.getWidth() - left, Math.round(frame.width()));
        int height = Math.min(shown.getHeight() - top, Math.round(frame.height()));
        // For a square ratio, rounding can leave the two sides a pixel apart, so both take the
        // smaller value.
        if (cropMode == CropMode.CUSTOM && ratioX == ratioY) {
            width = height = Math.min(width, height);
        }
        // At least 1 pixel each way, because createBitmap rejects a zero width or height.
        return Bitmap.createBitmap(shown, left, top, Math.max(1, width), Math.max(1, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null) {
            return;
        }
        RectF onView = new RectF();
        // Shades four bands around the mapped frame: full-width bands above and below, then the
        // two sides between them.
        toView.mapRect(onView, frame);
        canvas.drawRect(0, 0, getWidth(), onView.top, shade);
        canvas.drawRect(0, onView.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, onView.top, onView.left, onView.bottom, shade);
        canvas.drawRect(onView.right, onView.top, getWidth(), onView.bottom, shade);
        canvas.drawRect(onView, framePaint);
    }

    /** Drags a corner to resize the frame (keeping its ratio unless free), or its inside to move it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        toView.invert(toBitmap);
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Gives -1 for any point away from the corners, even one outside the frame, and a
                // later move then shifts the whole frame.
                dragCorner = corner(p[0], p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = p[0] - lastX, dy = p[1] - lastY;
                if (dragCorner < 0) {
                    // Clamps the step so the frame stays inside shown: with left at 10, a step of
                    // -30 becomes -10.
                    frame.offset(Math.max(-frame.left, Math.min(dx, shown.getWidth() - frame.right)),
                            Math.max(-frame.top, Math.min(dy, shown.getHeight() - frame.bottom)));
                } else {
                    resize(dragCorner, p[0], p[1]);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Kept on every event, including the press, so the first move is measured from the press
        // point.
        lastX = p[0];
        lastY = p[1];
        return true;
    }

    private int corner(float x, float y) {
        // The reach is 15% of the frame's longer side in bitmap pixels, so a 400x300 frame accepts
        // touches within 60 of a corner.
        float reach = Math.max(frame.width(), frame.height()) * 0.15f;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) < reach) {
                return i;
            }
        }
        return -1;
    }

    private void resize(int corner, float x, float y) {
        x = Math.max(0, Math.min(x, shown.getWidth()));
        y = Math.max(0, Math.min(y, shown.getHeight()));
        // Even corners (0, 2) move the left edge and odd ones the right; corners 0 and 1 move the
        // top, 2 and 3 the bottom.
        float left = corner % 2 == 0 ? x : frame.left, right = corner % 2 == 1 ? x : frame.right;
        float top = corner < 2 ? y : frame.top, bottom = corner >= 2 ? y : frame.bottom;
        if (right - left < 20 || bottom - top < 20) {
            return;
        }
        if (cropMode == CropMode.CUSTOM) {
            // Height follows width at the ratio and is measured from the opposite, fixed edge: a
            // width of 160 at 16:9 gives a height of 90.
            float height = (right - left) * ratioY / ratioX;
            if (corner < 2) {
                top = bottom - height;
            } else {
                bottom = top + height;
            }
            // If keeping the ratio would push past the photo, the step is dropped rather than
            // shrunk.
            if (top < 0 || bottom > shown.getHeight()) {
                return;
            }
        }
        frame.set(left, top, right, bottom);
    }
}

/*
 * Draws a list of stickers over the layer's children and keeps one selected (handlingSticker).
 * When showIcons is set, the selected sticker gets a white outline and, at its corners, the icons
 * from setIcons. A down on an icon hands the whole gesture to that icon's action, which gets this
 * view and may call back, e.g. into zoomAndRotateCurrentSticker or removeCurrentSticker. A down on
 * a sticker selects it and later moves drag it; a down anywhere else clears the selection and
 * gives up the gesture. lastX/lastY hold the previous point of the gesture in progress.
 */
package com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerIcon;
import sticker.StickerView;

/**
 * The sticker layer over the photo: stickers are dragged, and the selected one shows its corner
 * icons (delete, zoom/rotate, flip, edit, centre). Taps, double taps and deletions are reported to
 * operationListener.
 */
public class GAL_StickerView extends FrameLayout {
    /**
     * Drawn in list order, so the last sticker is on top; stickerAt searches backwards so that the
     * top one is hit first.
     */
    private final List<StickerView> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    public StickerView handlingSticker;
    /**
     * Holds the last non-null selection, so after a deselect or a deletion it still names the
     * previous sticker.
     */
    private StickerView lastHandlingSticker;
    private StickerIcon currentIcon;
    public boolean showIcons;
    public OnStickerOperationListener operationListener;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private float downX, downY, lastX, lastY;
    private boolean moved;

    /** Told what happens on the layer. */
    public interface OnStickerOperationListener {
        void onTouchDown(float x, float y);

        void onTouchMove(float x, float y);

        void onTouchUp(float x, float y);

        void onStickerAdded(StickerView sticker);

        void onStickerClicked(StickerView sticker);

        void onStickerDeleted(StickerView sticker);

        void onStickerDragFinished(StickerView sticker);

        void onStickerTouchedDown(StickerView sticker);

        void onStickerZoomFinished(StickerView sticker);

        void onStickerFlipped(StickerView sticker);

        void onStickerDoubleTapped(StickerView sticker);

        void onStickerTouchOutside(StickerView sticker);
    }

    public GAL_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; turning that off lets a subclass such as the puzzle
        // view draw in onDraw.
        setWillNotDraw(false);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels.
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Only double taps are used; the detector is fed every event at the top of onTouchEvent
        // and reports whichever sticker is selected at that moment.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (handlingSticker != null && operationListener != null) {
                    operationListener.onStickerDoubleTapped(handlingSticker);
                }
                return true;
            }
        });
    }

    public List<StickerView> getStickers() {
        return stickers;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public StickerView getCurrentSticker() {
        return handlingSticker;
    }

    public StickerView getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void setHandlingSticker(StickerView sticker) {
        handlingSticker = sticker;
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        invalidate();
    }

    public void selectSticker(StickerView sticker) {
        setHandlingSticker(sticker);
    }

    /** Adds a sticker in the middle of the layer, selected. */
    public void addSticker(StickerView sticker) {
        // Shrinks a sticker wider than 80% of the layer and never enlarges one: a 1000 px layer
        // and a 2000 px sticker give scale 0.4, so the sticker is 800 px wide and starts 100 px
        // from the left. Before layout the width is 0, so the scale is 1 and the offsets come out
        // negative. Math.max(1, ...) keeps a zero-width sticker from dividing by zero.
        float scale = getWidth() > 0 ? Math.min(1f, getWidth() * 0.8f / Math.max(1, sticker.getWidth())) : 1f;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (operationListener != null) {
            operationListener.onStickerAdded(sticker);
        }
    }

    public void removeCurrentSticker() {
        StickerView sticker = handlingSticker;
        // Only a sticker that is still in the list is removed and reported.
        if (sticker != null && stickers.remove(sticker)) {
            handlingSticker = null;
            invalidate();
            if (operationListener != null) {
                operationListener.onStickerDeleted(sticker);
            }
        }
    }

    /** Scales and turns the selected sticker so that its corner follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float[] center = handlingSticker.getMappedCenter();
        // The scale is the ratio of the finger's distances from the centre: 100 px last time and
        // 150 px now scales by 1.5 about the centre. A previous distance of 0 would divide by
        // zero, so scaling is skipped then.
        float before = (float) Math.hypot(lastX - center[0], lastY - center[1]);
        float after = (float) Math.hypot(event.getX() - center[0], event.getY() - center[1]);
        if (before > 0) {
            handlingSticker.matrix.postScale(after / before, after / before, center[0], center[1]);
        }
        // Rotation is the change in angle as seen from the centre. Crossing the negative x axis
        // can give about -358° instead of +2°, which ends in the same orientation.
        double angle = Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0])
                - Math.atan2(lastY - center[1], lastX - center[0]));
        handlingSticker.matrix.postRotate((float) angle, center[0], center[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerView sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && handlingSticker.visible && showIcons) {
            // The four lines show the corner order: pairs 0–1 and 2–3 form opposite edges, joined
            // by 0–2 and 1–3. Each icon is drawn at the corner its gravity indexes.
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], border);
            canvas.drawLine(c[0], c[1], c[4], c[5], border);
            canvas.drawLine(c[2], c[3], c[6], c[7], border);
            canvas.drawLine(c[4], c[5], c[6], c[7], border);
            // Icon radius in pixels, half of StickerIcon.SIZE_DP.
            float radius = StickerIcon.SIZE_DP / 2f * getResources().getDisplayMetrics().density;
            for (StickerIcon icon : icons) {
                icon.draw(canvas, c[icon.gravity * 2], c[icon.gravity * 2 + 1], radius);
            }
        }
    }

    private StickerIcon iconAt(float x, float y) {
        // Icons respond only while a sticker is selected and icons are shown; an icon without an
        // action never matches.
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        for (StickerIcon icon : icons) {
            if (icon.action != null && icon.hit(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private StickerView stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            // Hidden stickers cannot be picked.
            if (stickers.get(i).visible && stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes a gesture from the children only when its down lands on an icon or a sticker;
        // otherwise the children get it.
        return event.getAction() == MotionEvent.ACTION_DOWN
                && (iconAt(event.getX(), event.getY()) != null || stickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                if (operationListener != null) {
                    operationListener.onTouchDown(x, y);
                }
                // An icon under the finger takes precedence over the sticker beneath it.
                currentIcon = iconAt(x, y);
                if (currentIcon != null) {
                    currentIcon.action.onActionDown(this, event);
                } else {
                    StickerView touched = stickerAt(x, y);
                    if (touched == null) {
                        StickerView previous = handlingSticker;
                        setHandlingSticker(null);
                        if (operationListener != null) {
                            operationListener.onStickerTouchOutside(previous);
                        }
                        lastX = x;
                        lastY = y;
                        // Returning false on a down means the rest of this gesture is not
                        // delivered here.
                        return false;
                    }
                    setHandlingSticker(touched);
                    if (operationListener != null) {
                        operationListener.onStickerTouchedDown(touched);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has been more than 8 px from the down point, the gesture counts
                // as a drag, even if the finger comes back.
                moved |= Math.hypot(x - downX, y - downY) > 8;
                if (operationListener != null) {
                    operationListener.onTouchMove(x, y);
                }
                if (currentIcon != null) {
                    currentIcon.action.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    handlingSticker.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (operationListener != null) {
                    operationListener.onTouchUp(x, y);
                }
                if (currentIcon != null) {
                    currentIcon.action.onActionUp(this, event);
                } else if (handlingSticker != null && operationListener != null) {
                    // A gesture that never passed the 8 px threshold is reported as a click,
                    // otherwise as a finished drag.
                    if (moved) {
                        operationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        operationListener.onStickerClicked(handlingSticker);
                    }
                }
                currentIcon = null;
                break;
            default:
                break;
        }
        // Updated after the icon's action has run, so zoomAndRotateCurrentSticker compares the
        // current point with the previous one.
        lastX = x;
        lastY = y;
        return true;
    }
}

/*
 * Draws a collage on the sticker layer it extends. Each Piece holds a photo, a matrix and a pixel
 * area taken from the matching fractional rectangle of the current PuzzleLayout. placePieces turns
 * fractions into pixels, insets them by half the line size and refits every photo with fit. It
 * runs on every layout, line-size or size change, so drag offsets are lost then. Because
 * FrameLayout draws after onDraw, stickers stay above the pieces.
 */
package com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_Sticker.GAL_StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage: photos laid into the areas of a puzzle layout, with a gap between them (line
 * size) and rounded corners. A tap selects a piece, a drag moves the photo inside its area.
 */
public class GAL_PuzzleView extends GAL_StickerView {
    /**
     * Starts with one full-size area so that pieces can be placed before any layout is set.
     */
    private PuzzleLayout puzzleLayout = PuzzleLayout.forCount(1, 0);
    private final List<Piece> pieces = new ArrayList<>();
    private Piece handlingPiece;
    /**
     * Gap in pixels; each area loses half of it on every side.
     */
    public float lineSize = 8f;
    /**
     * Corner radius in pixels, used for both the clip and the selection outline.
     */
    public float pieceRadian;
    public OnPieceSelectedListener pieceListener;
    private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    /** One photo of the collage and where it sits in its area. */
    public static class Piece {
        public Drawable drawable;
        public final Matrix matrix = new Matrix();
        public final RectF area = new RectF();
    }

    public interface OnPieceSelectedListener {
        void onPieceSelected(Piece piece);
    }

    /** The areas of a layout, in fractions of the collage. */
    public static class PuzzleLayout {
        public final List<RectF> areas = new ArrayList<>();

        public int getAreaCount() {
            return areas.size();
        }

        PuzzleLayout add(float l, float t, float r, float b) {
            areas.add(new RectF(l, t, r, b));
            return this;
        }

        /** How many variants forCount offers. */
        public static final int VARIANTS = 3;

        /** A layout with one area per photo; variant picks rows, columns or a mixed grid. */
        public static PuzzleLayout forCount(int count, int variant) {
            PuzzleLayout layout = new PuzzleLayout();
            // A count of zero or less gives one area.
            count = Math.max(1, count);
            if (variant % VARIANTS == 0) {
                // Grid: for count 5, columns = ceil(sqrt 5) = 3 and rows = ceil(5/3) = 2. Only the
                // last row can be short; here it holds 5 - 3 = 2 photos, so inRow 2 splits its
                // width in halves while row 0 uses thirds.
                int columns = (int) Math.ceil(Math.sqrt(count));
                int rows = (int) Math.ceil(count / (float) columns);
                for (int i = 0; i < count; i++) {
                    int row = i / columns;
                    int inRow = row == rows - 1 ? count - row * columns : columns;
                    int col = i % columns;
                    layout.add(col / (float) inRow, row / (float) rows, (col + 1) / (float) inRow, (row + 1) / (float) rows);
                }
            } else if (variant % VARIANTS == 1) {
                // Equal horizontal strips stacked from top to bottom.
                for (int i = 0; i < count; i++) {
                    layout.add(0, i / (float) count, 1, (i + 1) / (float) count);
                }
            } else if (count == 1) {
                layout.add(0, 0, 1, 1);
            } else {
                layout.add(0, 0, 0.5f, 1);
                for (int i = 1; i < count; i++) {
                    layout.add(0.5f, (i - 1) / (float) (count - 1), 1, i / (float) (count - 1));
                }
            }
            return layout;
        }
    }

    public GAL_PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected.setStyle(Paint.Style.STROKE);
        selected.setColor(Color.rgb(0x15, 0x65, 0xC0));
        selected.setStrokeWidth(4f);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        placePieces();
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public List<Piece> getPieces() {
        return pieces;
    }

    /** Adds a photo to the next free area (a null matrix fits it to the area). */
    public void addPiece(Drawable drawable, Matrix matrix) {
        Piece piece = new Piece();
        piece.drawable = drawable;
        pieces.add(piece);
        // fit runs first and the given matrix is then copied over the fitted one; any later
        // placePieces refits and drops it.
        placePieces();
        if (matrix != null) {
            piece.matrix.set(matrix);
        }
    }

    public Piece getHandlingPiece() {
        return handlingPiece;
    }

    /** Puts a new photo in the selected piece. */
    public void replace(Drawable drawable) {
        if (handlingPiece != null) {
            handlingPiece.drawable = drawable;
            // The new photo is refitted, so the old photo's offset is not kept.
            fit(handlingPiece);
            invalidate();
        }
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        placePieces();
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePieces();
    }

    private void placePieces() {
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);
            // Pieces beyond the layout's area count get an empty area: onDraw skips them, and
            // RectF.contains never matches an empty rectangle, so they cannot be selected.
            if (i < puzzleLayout.getAreaCount()) {
                RectF unit = puzzleLayout.areas.get(i);
                // Width 1000, line size 8 and unit 0–0.5 give 4..496, so the neighbour starts at
                // 504 (an 8 px gap) and the outer edge keeps 4 px.
                piece.area.set(unit.left * getWidth() + lineSize / 2, unit.top * getHeight() + lineSize / 2,
                        unit.right * getWidth() - lineSize / 2, unit.bottom * getHeight() - lineSize / 2);
            } else {
                piece.area.setEmpty();
            }
            fit(piece);
        }
        invalidate();
    }

    /** Scales the photo to cover its area, centred. */
    private static void fit(Piece piece) {
        // Bounds are the intrinsic size so that the matrix alone maps the photo into its area; a
        // drawable without an intrinsic size or a piece with an empty area keeps the identity
        // matrix.
        int w = piece.drawable.getIntrinsicWidth(), h = piece.drawable.getIntrinsicHeight();
        piece.drawable.setBounds(0, 0, w, h);
        piece.matrix.reset();
        if (w <= 0 || h <= 0 || piece.area.isEmpty()) {
            return;
        }
        // The larger ratio makes the photo cover the area: 400×300 into 200×200 gives max(0.5,
        // 0.667) = 0.667, so the photo becomes about 267×200. It is shifted about 33 px left so
        // that it overhangs both sides equally, and the clip in onDraw trims the overhang.
        float scale = Math.max(piece.area.width() / w, piece.area.height() / h);
        piece.matrix.postScale(scale, scale);
        piece.matrix.postTranslate(piece.area.centerX() - w * scale / 2, piece.area.centerY() - h * scale / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Piece piece : pieces) {
            if (piece.area.isEmpty()) {
                continue;
            }
            // save/restore confine the clip and the piece's matrix to this piece; the outline is
            // drawn after restore, in view coordinates and unclipped.
            canvas.save();
            Path clip = new Path();
            clip.addRoundRect(piece.area, pieceRadian, pieceRadian, Path.Direction.CW);
            canvas.clipPath(clip);
            canvas.concat(piece.matrix);
            piece.drawable.draw(canvas);
            canvas.restore();
            if (piece == handlingPiece) {
                canvas.drawRoundRect(piece.area, pieceRadian, pieceRadian, selected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every down clears the selection first. If several areas contain the point, the
                // last one in the list wins, and the listener gets null for a touch outside every
                // piece.
                handlingPiece = null;
                for (Piece piece : pieces) {
                    if (piece.area.contains(event.getX(), event.getY())) {
                        handlingPiece = piece;
                    }
                }
                if (pieceListener != null) {
                    pieceListener.onPieceSelected(handlingPiece);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece != null) {
                    // Moves by the change since the previous event; lastX/lastY are set after
                    // every event, so the first move counts from the down point.
                    handlingPiece.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}

/* Stand-in for PatternLockView (not served here): a 3 x 3 grid of dots that the user joins by
 * dragging; the listeners in B hear the pattern. j() is clearPattern(). */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import patternlock.PatternLockListener;

public class PatternLockView extends View {
    /**
     * Fixed at 3 here; the library's dot count can be set in XML or with setDotCount.
     */
    public static final int SIZE = 3;
    public final List<PatternLockListener> B = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        linePaint.setStrokeWidth(12f);
    }

    /** One dot of the grid, by row and column. */
    public static class Dot {
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Makes a new dot on each call with no range check, which is why Dot compares by row and
         * column; the library's Dot.of returns a shared dot from a table and throws
         * IllegalArgumentException outside the grid.
         */
        public static Dot of(int row, int column) {
            return new Dot(row, column);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return Objects.hash(row, column);
        }
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
        for (PatternLockListener listener : new ArrayList<>(B)) {
            listener.onCleared();
        }
    }

    public void j() {
        clearPattern();
    }

    private float cell(boolean horizontal) {
        return (horizontal ? getWidth() : getHeight()) / (float) SIZE;
    }

    /** The dot under that point, or null between dots. */
    public Dot dotAt(float x, float y) {
        int column = (int) (x / cell(true));
        int row = (int) (y / cell(false));
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        float cx = (column + 0.5f) * cell(true);
        float cy = (row + 0.5f) * cell(false);
        float radius = Math.min(cell(true), cell(false)) * 0.35f;
        return Math.hypot(x - cx, y - cy) <= radius ? Dot.of(row, column) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pattern.clear();
            for (PatternLockListener listener : new ArrayList<>(B)) {
                listener.onStarted();
            }
        }
        Dot dot = dotAt(event.getX(), event.getY());
        if (dot != null && !pattern.contains(dot)) {
            pattern.add(dot);
            for (PatternLockListener listener : new ArrayList<>(B)) {
                listener.onProgress(new ArrayList<>(pattern));
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !pattern.isEmpty()) {
            for (PatternLockListener listener : new ArrayList<>(B)) {
                listener.onComplete(new ArrayList<>(pattern));
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(cell(true), cell(false)) * 0.12f;
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * cell(true), (a.row + 0.5f) * cell(false),
                    (b.column + 0.5f) * cell(true), (b.row + 0.5f) * cell(false), linePaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                canvas.drawCircle((column + 0.5f) * cell(true), (row + 0.5f) * cell(false), radius,
                        pattern.contains(Dot.of(row, column)) ? linePaint : dotPaint);
            }
        }
    }
}

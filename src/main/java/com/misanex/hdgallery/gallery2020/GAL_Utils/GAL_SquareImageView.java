/*
 * Squares itself by passing the width spec as both dimensions to the base measure: a cell 360
 * pixels wide measures 360 high, whatever height the parent offers.
 */
package com.misanex.hdgallery.gallery2020.GAL_Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view as high as it is wide, for grid cells. */
public class GAL_SquareImageView extends AppCompatImageView {
    public GAL_SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

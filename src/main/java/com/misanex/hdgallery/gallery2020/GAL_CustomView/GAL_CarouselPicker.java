/*
 * Makes a ViewPager whose current page is a square in the middle, with its neighbours showing at
 * both sides. onSizeChanged pads the pager left and right so that each page is exactly as wide as
 * the view is tall. With clipToPadding off, the neighbouring pages draw into that padding.
 * CarouselAdapter builds one plain View per item and colours its background from the item's colour
 * string; ColorItem is the simple item that holds that string.
 */
package com.misanex.hdgallery.gallery2020.GAL_CustomView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** A strip of colour swatches; the one in the middle is the one chosen. */
public class GAL_CarouselPicker extends ViewPager {
    public GAL_CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        // 8 px between neighbouring swatches.
        setPageMargin(8);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A page is w minus both paddings wide, so (w - h) / 2 per side leaves it exactly h wide:
        // w 1080 and h 200 give 440 per side and a 200 px square. When h is at least w the padding
        // is 0 and pages fill the width.
        int side = Math.max(0, (w - h) / 2);
        setPadding(side, 0, side, 0);
    }

    /** A swatch. */
    public interface CarouselItem {
        String getColor();
    }

    /** A swatch of one colour ("#rrggbb"). */
    public static class ColorItem implements CarouselItem {
        private final String color;

        public ColorItem(String color) {
            this.color = color;
        }

        @Override
        public String getColor() {
            return color;
        }
    }

    /** Shows the swatches, each a square of its colour (drawableRes 0: plain colour). */
    public static class CarouselAdapter extends PagerAdapter {
        private final Context context;
        private final List<CarouselItem> items;
        private final int drawableRes;

        public CarouselAdapter(Context context, List<CarouselItem> items, int drawableRes) {
            this.context = context;
            this.items = items;
            this.drawableRes = drawableRes;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View swatch = new View(context);
            if (drawableRes != 0) {
                swatch.setBackgroundResource(drawableRes);
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // every item must hold a valid colour.
            swatch.setBackgroundColor(Color.parseColor(items.get(position).getColor()));
            container.addView(swatch);
            return swatch;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returned the swatch view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

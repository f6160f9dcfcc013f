/*
 * Stacks two full-size children: glView renders the source through the filter config and
 * intensity, and imageLayer, added second and so drawn on top, shows a plain bitmap.
 * setImageSource feeds both layers; requestFilteredBitmap asks glView for its render, and once a
 * caller puts that render back with setBitmap, getBitmap returns it while getCurrentBitmap still
 * returns the source.
 */
package com.misanex.hdgallery.gallery2020.GAL_PhotoEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import editor.BitmapCallback;
import gl.GlRenderer;

/**
 * The photo being edited: a GL layer that renders the source with the current filter, and an
 * image layer that holds the last rendered result (what a save draws).
 */
public class GAL_PhotoEditorView extends RelativeLayout {
    private final ImageView imageLayer;
    private final GlRenderer glView;
    private Bitmap source;

    public GAL_PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code with no attributes, so its size comes only from the layout params given
        // below.
        glView = new GlRenderer(context, null);
        imageLayer = new ImageView(context);
        imageLayer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(glView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after glView so it covers it, since later children of a RelativeLayout draw above
        // earlier ones.
        addView(imageLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A new photo for both layers; the filter starts from it. */
    public void setImageSource(Bitmap bitmap) {
        source = bitmap;
        glView.setImageBitmap(bitmap);
        imageLayer.setImageBitmap(bitmap);
    }

    /** The photo without the pending filter. */
    public Bitmap getCurrentBitmap() {
        return source;
    }

    public Bitmap getBitmap() {
        // Null when the layer shows nothing or a drawable that is not a BitmapDrawable.
        return imageLayer.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) imageLayer.getDrawable()).getBitmap() : null;
    }

    public void setBitmap(Bitmap bitmap) {
        imageLayer.setImageBitmap(bitmap);
    }

    public GlRenderer getGLSurfaceView() {
        return glView;
    }

    /** The filter chain, as a CGE config ("" for none). */
    public void setFilterEffect(String config) {
        glView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glView.setFilterIntensity(intensity);
    }

    /** The photo as rendered with the filter, on the main thread. */
    public void requestFilteredBitmap(BitmapCallback callback) {
        glView.getResultBitmap(callback::onBitmapReady);
    }
}

/*
 * Takes the filter targets from a Builder: effectFilter is the editor view, and both imageFilter
 * and renderer are that view's GL renderer, so every filter call ends at one GlRenderer.
 */
package filter;

import android.content.Context;

import com.misanex.hdgallery.gallery2020.GAL_PhotoEditor.GAL_PhotoEditorView;

import gl.GlRenderer;

/** The filters of one editor view: effectFilter takes preset names, imageFilter raw configs. */
public class FilterLayer {
    public final GAL_PhotoEditorView effectFilter;
    public final GlRenderer imageFilter;
    public final GlRenderer renderer;

    public FilterLayer(Builder builder) {
        effectFilter = builder.view;
        renderer = builder.view.getGLSurfaceView();
        imageFilter = renderer;
    }

    public static class Builder {
        public final Context context;
        public final GAL_PhotoEditorView view;

        public Builder(Context context, GAL_PhotoEditorView view) {
            this.context = context;
            this.view = view;
        }
    }
}

/*
 * Builds previews by applying each CGE config string, in order, to one small bitmap. filterNames
 * copies each FilterConfig preset's config in the static block, and overlayNames holds fixed blend
 * configs. Each returned list's index matches its config's index, so a caller can pair a preview
 * with its name.
 */
package utils;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

import filter.FilterConfig;

/** The previews of the preset filters and overlays, and their CGE configs. */
public class ThumbnailGenerator {
    public static final String[] filterNames = new String[FilterConfig.presets.length];
    public static final String[] overlayNames = {
            "@blend ol overlay_light.jpg 100", "@blend sr overlay_grain.jpg 100", "@blend mp overlay_vignette.jpg 100",
            "@blend sl overlay_bokeh.jpg 100"};

    static {
        for (int i = 0; i < filterNames.length; i++) {
            filterNames[i] = FilterConfig.presets[i].config;
        }
    }

    public static List<Bitmap> createFilterThumbnails(Bitmap thumb) {
        return render(thumb, filterNames);
    }

    public static List<Bitmap> createOverlayThumbnails(Bitmap thumb) {
        return render(thumb, overlayNames);
    }

    static List<Bitmap> render(Bitmap thumb, String[] configs) {
        List<Bitmap> thumbs = new ArrayList<>();
        for (String config : configs) {
            // Every config is applied to the same input thumb at intensity 1.
            thumbs.add(CGENativeLibrary.filterImage_MultipleEffects(thumb, config, 1f));
        }
        return thumbs;
    }
}

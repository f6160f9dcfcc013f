/*
 * Names ten numbered font files and loads them from the "fonts" asset folder as Typefaces, either
 * returned or set on a TextView.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The fonts in the app's assets ("fonts/<name>"). */
public class FontUtils {
    public static final int COUNT = 10;

    /** "1.ttf" to "10.ttf". */
    public static List<String> getFonts() {
        List<String> fonts = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            fonts.add(i + ".ttf");
        }
        return fonts;
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(typeface(context, fontName));
    }

    public static Typeface typeface(Context context, String fontName) {
        // createFromAsset throws when the asset is missing, so the name must be one of the bundled
        // files, such as "3.ttf".
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }
}

/*
 * A plain mutable holder for a text sticker's look that other code reads and writes; besides
 * values it keeps indexes into preset lists. TextShadow and getShadowPresets together give the
 * fixed shadow choices.
 */
package textdialog;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.Arrays;
import java.util.List;

/** The look of a text sticker: text, font, size, colours, background, padding and alignment. */
public class TextStyle {
    public String text;
    public String fontName;
    public int textSize, alignment, textColor, backgroundColor, textAlpha, backgroundAlpha;
    /** In dp. */
    public int paddingHorizontal, paddingVertical, cornerRadius;
    public int backgroundColorIndex, textColorIndex, fontIndex, shadowIndex;
    /** The measured size of the text, in px. */
    public int width, height;
    public boolean backgroundEnabled, backgroundLocked, fullWidth;
    public Shader shader;
    public TextShadow shadow;

    /** A text shadow: blur radius, offset and colour. */
    public static class TextShadow {
        /**
         * Final, so a shadow can't change once built and one preset instance can be shared.
         */
        public final float radius, dx, dy;
        public final int color;

        public TextShadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /** No shadow first, then soft and hard shadows. */
    public static List<TextShadow> getShadowPresets() {
        // Each call builds a new fixed-size list, so callers can't add or remove entries; index 0
        // has radius 0 and a transparent colour, so it draws no visible shadow.
        return Arrays.asList(new TextShadow(0, 0, 0, Color.TRANSPARENT), new TextShadow(8, 4, 4, Color.BLACK),
                new TextShadow(4, 2, 2, Color.DKGRAY), new TextShadow(12, 0, 0, Color.WHITE), new TextShadow(6, -3, 3, Color.RED));
    }
}

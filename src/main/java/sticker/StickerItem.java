/*
 * Lays the text out once in the constructor, from its TextStyle into a StaticLayout, and fixes the
 * sticker's size as that layout plus padding; drawContent then paints background, text and outline
 * at that size on every frame. Changing the TextStyle afterwards does not lay the text out again;
 * that takes a new StickerItem.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import app.font.FontUtils;
import textdialog.TextStyle;

/** A text sticker drawn from its TextStyle: font, colours, shadow, background and padding. */
public class StickerItem extends StickerView {
    public final TextStyle textStyle;
    /** The outline colour when selected (0: none). */
    public int highlightColor;
    private final StaticLayout layout;
    private final int padH, padV, width, height;
    private final float density;

    public StickerItem(Context context, TextStyle textStyle) {
        this.textStyle = textStyle;
        density = context.getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // textSize is in sp, so it is scaled by scaledDensity to follow the user's font size
        // setting; padding and corner radius use plain density.
        paint.setTextSize(textStyle.textSize * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(textStyle.textColor);
        // Set after setColor, because setColor replaces the alpha with the colour's own.
        paint.setAlpha(textStyle.textAlpha);
        paint.setShader(textStyle.shader);
        if (textStyle.fontName != null) {
            paint.setTypeface(FontUtils.typeface(context, textStyle.fontName));
        }
        if (textStyle.shadow != null) {
            paint.setShadowLayer(textStyle.shadow.radius, textStyle.shadow.dx, textStyle.shadow.dy, textStyle.shadow.color);
        }
        String text = textStyle.text == null ? "" : textStyle.text;
        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        padH = Math.round(textStyle.paddingHorizontal * density);
        padV = Math.round(textStyle.paddingVertical * density);
        // TEXT_START maps to normal, TEXT_END to opposite, and any other value to centre.
        Layout.Alignment alignment = textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_START ? Layout.Alignment.ALIGN_NORMAL
                : textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_END ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        // The layout width is the wider of the text and the style width less padding: text 200,
        // width 300 and padding 16 give 268, and a sticker 300 wide.
        int layoutWidth = Math.max(Math.max(1, textWidth), textStyle.width - 2 * padH);
        layout = new StaticLayout(text, paint, layoutWidth, alignment, 1f, 0f, false);
        width = layoutWidth + 2 * padH;
        height = layout.getHeight() + 2 * padV;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The layer applies the sticker's alpha to background, text and outline together, instead
        // of to each paint separately.
        int saved = canvas.saveLayerAlpha(new RectF(0, 0, width, height), getAlpha());
        if (textStyle.backgroundEnabled) {
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            background.setColor(textStyle.backgroundColor);
            background.setAlpha(textStyle.backgroundAlpha);
            float radius = textStyle.cornerRadius * density;
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, background);
        }
        canvas.translate(padH, padV);
        layout.draw(canvas);
        // Undoes the padding shift so the outline is drawn from the sticker's own corner.
        canvas.translate(-padH, -padV);
        if (highlightColor != 0 && highlightColor != Color.TRANSPARENT) {
            Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(2 * density);
            outline.setColor(highlightColor);
            canvas.drawRect(0, 0, width, height, outline);
        }
        canvas.restoreToCount(saved);
    }
}

/*
 * NONE means no tool is chosen, and each of the other constants names one editing tool.
 */
package app.gallery.editor;

/** The tools of the photo editor and the collage maker; the code switches on their order. */
public enum ToolMode {
    NONE, TEXT, FILTER, CROP, STICKER, OVERLAY, LAYOUT, BORDER, RATIO, BACKGROUND, ROTATE, H_FLIP, V_FLIP, REPLACE, PIECE, ADJUST
}

/*
 * Receives the text editor dialog's result for the collage screen. On save it switches to text
 * mode and adds the styled text as a new sticker. On dismiss it drops back to no tool.
 */
package app.handlers;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;

import sticker.StickerItem;
import textdialog.TextEditorDialog;
import textdialog.TextStyle;

/** Inserts the styled text produced by the text editor dialog as a sticker on the collage canvas. */
public class CollageTextToolListener implements TextEditorDialog.TextEditCallback {
    public final GALActivityCollageMaker activity;

    public CollageTextToolListener(GALActivityCollageMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleSaved(TextStyle textStyle) {
        this.activity.editMode = app.gallery.editor.ToolMode.TEXT;
        // The current handling sticker is cleared before the new one is added, so the text sticker
        // is not mixed up with a sticker that was already selected.
        this.activity.stickerView.setHandlingSticker(null);
        this.activity.hideDoneButton();
        this.activity.slideDown(this.activity.toolRecycler);
        this.activity.slideUp(this.activity.addTextLayout);
        this.activity.stickerView.addSticker(new StickerItem(this.activity.getApplicationContext(), textStyle));
        // The text slider is reset to 255 so each new text sticker starts from the top value.
        this.activity.textSeekBar.setProgress(255);
    }

    @Override
    public void onDismissed(Boolean aBoolean) {
        // The mode returns to NONE whatever Boolean the dialog passes.
        this.activity.editMode = app.gallery.editor.ToolMode.NONE;
    }
}

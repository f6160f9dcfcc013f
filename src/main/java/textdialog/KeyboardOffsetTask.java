/*
 * A Runnable that, when run, sets the layout height of the dialog's font, colour and align panels
 * to the height it was built with.
 */
package textdialog;

import android.view.ViewGroup;

/** Gives the font, colour and align panels the keyboard's height, so they take its place. */
public class KeyboardOffsetTask implements Runnable {
    private final TextEditorDialog dialog;
    private final int height;

    public KeyboardOffsetTask(TextEditorDialog dialog, int height) {
        this.dialog = dialog;
        this.height = height;
    }

    @Override
    public void run() {
        for (ViewGroup panel : new ViewGroup[]{dialog.fontPanel, dialog.colorPanel, dialog.alignPanel}) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = height;
            // Setting the params again is what makes the panel take the new height on its next
            // layout.
            panel.setLayoutParams(params);
        }
    }
}

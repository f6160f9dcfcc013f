/*
 * Dialog button handler with two shared instances, INSTANCE_CANCEL (mode 0) and INSTANCE_SETTINGS
 * (mode 1); in both modes, and in any other, a click just cancels the dialog.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE_CANCEL = new DialogCancelListener(0);
    public static final DialogCancelListener INSTANCE_SETTINGS = new DialogCancelListener(1);

    public final int mode;

    public DialogCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (mode) {
            case 0:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}

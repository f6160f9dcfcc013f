/*
 * A shared listener with no state: any dialog button bound to it cancels the dialog.
 */
package app.handlers;

import android.content.DialogInterface;

/**
 * Negative button listener that cancels the dialog.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * One instance can be shared by every dialog because the listener keeps no state.
     */
    public static final CancelDialogClickListener instance = new CancelDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}

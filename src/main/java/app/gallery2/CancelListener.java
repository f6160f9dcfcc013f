/*
 * A shared, stateless dialog button listener that just cancels its dialog; it serves as the
 * permission dialog's Cancel action.
 */
package app.gallery2;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}

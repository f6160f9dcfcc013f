/*
 * View click handler that dismisses the Dialog handed to its constructor, letting any button close
 * that dialog without a dedicated listener.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(GALActivityImageSlideshow activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

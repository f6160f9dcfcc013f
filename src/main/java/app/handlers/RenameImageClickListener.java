/*
 * Renames the slideshow's current file using the text entered in a dialog. For non-hidden items on
 * Android 11 and later it launches a system write-access request for the file's MediaStore entry
 * instead of renaming. Otherwise it calls renameFile straight away, and either way the dialog
 * closes.
 */
package app.handlers;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;

import java.util.ArrayList;

public class RenameImageClickListener implements View.OnClickListener {

    public final GALActivityImageSlideshow slideshow;
    public final EditText editText;
    public final Dialog dialog;

    public RenameImageClickListener(GALActivityImageSlideshow slideshow, EditText editText, Dialog dialog) {
        this.slideshow = slideshow;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The trimmed name is stored on the activity before branching, so it is set whichever path
        // runs; "  pic  " becomes "pic".
        slideshow.parentPath = editText.getText().toString().trim();
        if (!GALActivityImageSlideshow.currentMode.equals("hidden") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ArrayList<Uri> uri = new ArrayList<>();
            // The item type comes from the slideImages entry at the pager's current page; 1 means
            // image and 3 video, and any other value leaves the list empty.
            if (GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()).media_type == 1) {
                Uri path = GALActivityImageSlideshow.findImageUri(slideshow, slideshow.currentFile.getAbsolutePath(), slideshow);
                uri.add(path);
            } else if (GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()).media_type == 3) {
                Uri path = GALActivityImageSlideshow.findVideoUri(slideshow, slideshow.currentFile.getAbsolutePath(), slideshow);
                uri.add(path);
            }
            PendingIntent pendingIntent = MediaStore.createWriteRequest(slideshow.getContentResolver(), uri);
            try {
                // The answer returns to the slideshow's onActivityResult under request code 20000.
                slideshow.startIntentSenderForResult(pendingIntent.getIntentSender(), 20000, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                e.getMessage();
            }
        } else {
            slideshow.renameFile(slideshow.currentFile, slideshow.parentPath);
        }
        dialog.dismiss();
    }
}

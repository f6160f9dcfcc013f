/*
 * Deletes the slideshow's current file from a bottom-sheet action. For non-hidden items on Android
 * 11 and later, it resolves the MediaStore URI and launches a system delete request. Otherwise it
 * deletes the file itself, asks the media scanner to rescan the path and closes the slideshow.
 */
package app.handlers;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;

import java.io.File;
import java.util.ArrayList;

public class DeleteMediaClickListener implements View.OnClickListener {

    public final GALActivityImageSlideshow slideshow;
    public final File file;
    public final GAL_ModelImage image;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public DeleteMediaClickListener(GALActivityImageSlideshow slideshow, File file, GAL_ModelImage image, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.slideshow = slideshow;
        this.file = file;
        this.image = image;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        // A missing file skips both paths, but the sheet is still dismissed below.
        if (file.exists()) {
            if (!GALActivityImageSlideshow.currentMode.equals("hidden") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uri = new ArrayList<>();
                // media_type 1 is an image and 3 a video; any other value leaves the URI list
                // empty.
                if (image.media_type == 1) {
                    Uri path = GALActivityImageSlideshow.findImageUri(slideshow, file.getAbsolutePath(), slideshow);
                    uri.add(path);
                } else if (image.media_type == 3) {
                    Uri path = GALActivityImageSlideshow.findVideoUri(slideshow, file.getAbsolutePath(), slideshow);
                    uri.add(path);
                }
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(slideshow.getContentResolver(), uri);
                try {
                    // The user's answer returns to the slideshow's onActivityResult under request
                    // code 30000.
                    slideshow.startIntentSenderForResult(pendingIntent.getIntentSender(), 30000, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            } else {
                GAL_MyApplication.adLoaded = true;
                GAL_MyApplication.adShowing = true;
                file.delete();
                // Scanning the path after deletion lets the media database catch up with the file
                // being gone.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                slideshow.sendBroadcast(intent);
                // The slideshow closes after a direct delete, but stays open while the system
                // delete request is pending.
                slideshow.finish();
            }
        }
        bottomSheet.dismiss();
    }
}

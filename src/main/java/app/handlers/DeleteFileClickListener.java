/*
 * Asks the user to confirm deleting the file currently shown in GALActivityDownFullView, then
 * removes it. On Android 11 and later it looks up the file's MediaStore row by path and launches a
 * system write-access request. When no row exists, or on older versions, it deletes the file
 * directly and reports the index back through onFileDeleted.
 */
package app.handlers;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.ArrayList;

public class DeleteFileClickListener implements View.OnClickListener {

    public final GALActivityDownFullView activity;

    public DeleteFileClickListener(GALActivityDownFullView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The file is chosen inside the "yes" handler, so it is the one at currentPosition when
        // the user confirms, not when the button was tapped.
        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From Android 11 on, the user has to approve changes to the media entry
                    ArrayList<Uri> uri = new ArrayList<>();
                    Uri path = null;
                    File file = activity.files.get(activity.currentPosition);
                    // The extension comes from the file's full path, e.g. "/x/clip.mp4" gives
                    // "mp4", which MimeTypeMap maps to "video/mp4".
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());

                    String mimetype = null;
                    if (extension != null) {
                        mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                    }

                    // An unknown extension falls back to an image type, so such files are looked
                    // up in the images collection.
                    if (mimetype == null) {
                        mimetype = "image/*";
                    }

                    // Any type containing "image" queries the images table; everything else,
                    // videos included, queries the videos table.
                    if (mimetype.contains("image")) {
                        String file_path = activity.files.get(activity.currentPosition).getAbsolutePath();
                        // Matches the row whose _data column equals the absolute path and takes
                        // the first _id; e.g. id 42 becomes EXTERNAL_CONTENT_URI with "/42"
                        // appended.
                        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{"_id"}, "_data=? ", new String[]{file_path}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                            path = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                        }
                        // The cursor is closed whether or not a row matched.
                        if (cursor != null) cursor.close();
                        uri.add(path);
                    } else {
                        String file_path = activity.files.get(activity.currentPosition).getAbsolutePath();
                        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                new String[]{"_id"}, "_data=? ", new String[]{file_path}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                            path = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
                        }
                        if (cursor != null) cursor.close();
                        uri.add(path);
                    }
                    // A file with no media row has nothing to approve: it is deleted directly.
                    if (path == null) {
                        if (file.delete()) activity.onFileDeleted(activity.currentPosition);
                        return;
                    }
                    // The platform shows a dialog asking the user to let this app modify the
                    // entry; the answer comes back to the activity's onActivityResult with request
                    // code 20000.
                    PendingIntent pendingIntent = MediaStore.createWriteRequest(activity.getContentResolver(), uri);
                    try {
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 20000, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is only logged and the file stays in place.
                        e.printStackTrace();
                    }
                } else if (activity.files.get(activity.currentPosition).delete()) {
                    // Only a true result from File.delete() calls onFileDeleted.
                    activity.onFileDeleted(activity.currentPosition);
                }
            }
        });

        // "No" reuses the shared cancel handler.
        alertDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.no), CancelClickListener.INSTANCE);
        final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(activity.getResources().getString(R.string.do_u_want_to_dlt));
        alertDialog.show();
    }
}

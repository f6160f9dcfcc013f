/*
 * Asks the user to confirm deleting the file shown in the full-screen viewer, then deletes it. On
 * API 30 and later the file is first looked up in MediaStore; if it has a media row, the system is
 * asked for write consent through an intent sender with request code 20000. Otherwise, and on
 * older versions, the file is deleted directly. After a direct delete succeeds, the activity drops
 * the entry at its current position.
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

import androidx.appcompat.app.AlertDialog;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView2;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.ArrayList;

public class DeleteConfirmClickListener implements View.OnClickListener
{
    /**
     * The viewer's currentPosition is used as the index to remove, so it must still point at this
     * file when the user confirms.
     */
    private final GALActivityDownFullView2 activity;
    private final File file;

    public DeleteConfirmClickListener(GALActivityDownFullView2 activity, File file)
    {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog only collects consent; all deletion work happens in the positive-button
        // callback.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        builder.setPositiveButton(
                activity.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i)
                    {
                        // On API 30 and later another app's media cannot simply be deleted, so the
                        // matching MediaStore content URI is found first.
                        if (Build.VERSION.SDK_INT >= 30)
                        {
                            ArrayList<Uri> uriList = new ArrayList<Uri>();
                            // The extension is lowercased before the MIME lookup, so "photo.JPG"
                            // gives "jpg" and then "image/jpeg", which searches the images table;
                            // "clip.mp4" gives "video/mp4", which searches the video table.
                            String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
                            Uri uri = null;
                            String mimeType;
                            if (extension != null)
                            {
                                mimeType = MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(extension.toLowerCase());
                            }
                            else
                            {
                                mimeType = null;
                            }
                            // Files without a known MIME type are looked up as images
                            if ((mimeType == null ? "image/*" : mimeType).contains("image"))
                            {
                                // The row is matched on the _data column against the absolute
                                // path; only the _id column is read.
                                Cursor cursor = activity.getContentResolver().query(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        new String[]{"_id"},
                                        "_data=? ",
                                        new String[]{file.getAbsolutePath()},
                                        null);
                                // If no row matches, uri stays null, and that null decides the
                                // direct-delete path below.
                                if (cursor != null && cursor.moveToFirst())
                                {
                                    // The id is appended to the images content URI; for example,
                                    // id 42 gives the images URI followed by "/42".
                                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                    uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                                }
                                if (cursor != null) cursor.close();
                            }
                            else
                            {
                                Cursor cursor = activity.getContentResolver().query(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        new String[]{"_id"},
                                        "_data=? ",
                                        new String[]{file.getAbsolutePath()},
                                        null);
                                if (cursor != null && cursor.moveToFirst())
                                {
                                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                    uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
                                }
                                if (cursor != null) cursor.close();
                            }
                            // The list holds exactly one URI, because createWriteRequest takes a
                            // collection.
                            uriList.add(uri);
                            // A file with no media row has nothing to approve: it is deleted
                            // directly.
                            if (uri == null)
                            {
                                if (file.delete()) activity.removeFileAt(activity.currentPosition);
                                return;
                            }

                            // A write request, unlike a delete request, grants access to the file;
                            // what happens afterwards depends on how the activity handles request
                            // code 20000.
                            PendingIntent pendingIntent = MediaStore.createWriteRequest(
                                    activity.getContentResolver(), uriList);
                            try
                            {
                                // The consent screen is started from the activity, so its result
                                // arrives there and not in this listener.
                                activity.startIntentSenderForResult(
                                        pendingIntent.getIntentSender(),
                                        20000,
                                        null,
                                        0,
                                        0,
                                        0,
                                        null);
                            } catch (IntentSender.SendIntentException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            // Before API 30 the file is deleted from disk, and the list is only
                            // updated if the delete returns true.
                            if (file.delete())
                            {
                                activity.removeFileAt(activity.currentPosition);
                            }
                        }
                    }
                });
        // The negative button uses a shared cancel listener, so choosing "no" only dismisses the
        // dialog.
        builder.setNegativeButton(
                activity.getResources().getString(R.string.no),
                DialogCancelListener.INSTANCE_CANCEL);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(activity.getResources().getString(R.string.do_u_want_to_dlt));
        alertDialog.show();
    }
}

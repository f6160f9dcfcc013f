/*
 * Static helpers for the gallery screens: wiring the back arrow and title, sharing several files
 * at once, finding a file's media store id, spacing ad slots through a list, and showing a simple
 * message dialog.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.ArrayList;

/** Helpers shared by the gallery screens. */
public class GalleryUtils {
    /** One native ad row after this many list items, while ads are on. */
    public static final int AD_INTERVAL = 8;

    /** Back arrow closes the screen; the title shows the text given. */
    public static void setupBackAndTitle(Activity activity, String title) {
        // Both views must exist in the activity's layout, because findViewById otherwise returns
        // null and the call throws.
        activity.findViewById(R.id.ivBack).setOnClickListener(v -> activity.onBackPressed());
        ((TextView) activity.findViewById(R.id.tvTitle)).setText(title);
    }

    /** Sends the files to the app the user picks. */
    public static void shareFiles(Context context, ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // getUriForFile throws for a file outside the paths that the provider is configured to
            // serve, so every file must lie inside them.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** The media store id of the file at that path, or 0 when it has none. */
    public static long getMediaIdByPath(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
            // A null cursor and a path with no row both give 0.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** A copy of the list with a null entry, a native ad row, after every AD_INTERVAL items while ads are on. */
    public static <T> ArrayList<T> insertAdSlots(ArrayList<T> items) {
        return insertAdSlotsScaled(items, 1);
    }

    /** The same for a grid of that many columns: one ad row after every AD_INTERVAL rows. */
    public static <T> ArrayList<T> insertAdSlotsScaled(ArrayList<T> items, int columns) {
        ArrayList<T> result = new ArrayList<>();
        // The ad switch is read once, before the loop, so the whole list follows one setting.
        boolean adsOn = GAL_MyApplication.instance.getAdmobModel().getAllAds() != 0;
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));
            // With AD_INTERVAL 8 and 3 columns, a null goes after items 24, 48 and so on, which is
            // after every eighth row of three. With ads off, no null is added at all.
            if (adsOn && (i + 1) % (AD_INTERVAL * columns) == 0) {
                result.add(null);
            }
        }
        return result;
    }

    /** Tells the user that the folder picked is not the one asked for. */
    public static void exportFileToMain(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }
}

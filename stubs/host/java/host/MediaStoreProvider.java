/* Stand-in for the host's media store (the system's MediaStore provider, authority "media"), for runs
 * and tests: rows are built from the files under external storage at each query (photos and videos
 * typed as such);
 * delete and write requests come back as intents that the user (the run or test) approves. */
package host;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Rebuilds an in-memory SQLite table from the files on external storage at every query, and
 * deletes by removing the files, whereas the system provider keeps a scanned database. Each
 * absolute path keeps the same id for the life of the process.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String REQUEST = "host.media.REQUEST";
    static final Map<String, Long> IDS = new HashMap<>();
    static int requests;

    @Override
    public boolean onCreate() {
        return true;
    }

    static int mediaType(String name) {
        String mime = mime(name);
        // Audio and all other files get 0 here, whereas the system gives audio a media type of its
        // own.
        return mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 3 : 0;
    }

    static String mime(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    static synchronized long id(String path) {
        Long id = IDS.get(path);
        if (id == null) {
            // Ids count up from 1 in the order paths are first seen and are never reused, even
            // after a file is deleted.
            id = (long) IDS.size() + 1;
            IDS.put(path, id);
        }
        return id;
    }

    /** A table of the files now on external storage (hidden folders left out), media types marked. */
    static SQLiteDatabase scan() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT,"
                + " media_type INTEGER, _size INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " duration INTEGER, bucket_display_name TEXT)");
        for (File root : roots()) {
            add(db, root);
        }
        return db;
    }

    /** External storage, and the folder of its public directories when the host keeps them apart. */
    public static java.util.Set<File> roots() {
        java.util.Set<File> roots = new java.util.LinkedHashSet<>();
        roots.add(Environment.getExternalStorageDirectory());
        roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile());
        return roots;
    }

    static void add(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null || new File(dir, ".nomedia").exists()) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                add(db, file);
            } else {
                ContentValues row = new ContentValues();
                String name = file.getName();
                row.put("_id", id(file.getAbsolutePath()));
                row.put("_data", file.getAbsolutePath());
                row.put("_display_name", name);
                row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                row.put("mime_type", mime(name));
                row.put("media_type", mediaType(name));
                row.put("_size", file.length());
                row.put("datetaken", file.lastModified());
                row.put("date_added", file.lastModified() / 1000);
                row.put("date_modified", file.lastModified() / 1000);
                // Duration is always 0, even for videos.
                row.put("duration", 0);
                row.put("bucket_display_name", dir.getName());
                db.insert("files", null, row);
            }
        }
    }

    /** The rows a media store uri stands for: all files, images or videos, or one item. */
    static String scope(Uri uri) {
        String path = uri.getPath();
        String where = path.contains("/images/") ? "media_type=1" : path.contains("/video/") ? "media_type=3" : "1=1";
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? where + " AND _id=" + last : where;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = selection == null ? scope(uri) : scope(uri) + " AND (" + selection + ")";
        return scan().query("files", projection, where, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                deleted += new File(cursor.getString(0)).delete() ? 1 : 0;
            }
        }
        return deleted;
    }

    /** create_delete_request / create_write_request: an intent the user approves. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ClipData clip = extras.getParcelable("clip_data");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        Intent intent = new Intent(REQUEST).putExtra("method", method).putParcelableArrayListExtra("uris", uris);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), ++requests, intent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** What the system does once the user approves a request: deletes the files of a delete request. */
    public static void approve(android.content.Context context, Intent request) {
        // Only delete requests have an effect; an approved write request grants nothing.
        if ("create_delete_request".equals(request.getStringExtra("method"))) {
            for (Uri uri : request.<Uri>getParcelableArrayListExtra("uris")) {
                context.getContentResolver().delete(uri, null, null);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given here, and nothing is ever inserted or updated (null and 0 come
        // back), unlike with the system provider.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Keeps favourite photos and videos in a SQLite table keyed by the UNIQUE file path. It checks
 * whether a path is stored, adds a row from a GAL_ModelImage and deletes a row by path, and each
 * call opens the database through the helper.
 */
package app.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;

/** The favourites: one row per file path, newest _id first when read. */
public class FavoritesDbHelper extends SQLiteOpenHelper {

    public FavoritesDbHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, datetaken TEXT,"
                + " media_type INTEGER, _display_name TEXT, _size TEXT, duration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isFavorite(String path) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT _id FROM favorite WHERE _data=?", new String[]{path})) {
            // moveToFirst is true only when a row has this path, and try-with-resources closes the
            // cursor either way.
            return cursor.moveToFirst();
        }
    }

    /** Throws SQLiteConstraintException when the file is a favourite already. */
    public void addFavorite(GAL_ModelImage image) {
        ContentValues values = new ContentValues();
        // thumb_img holds the file path, so it is the UNIQUE key that isFavorite and
        // removeFavorite match on.
        values.put("_data", image.thumb_img);
        values.put("datetaken", image.date);
        values.put("media_type", image.media_type);
        values.put("_display_name", image.name);
        values.put("_size", image.size);
        // A null duration is stored as "0", and any other as its decimal text, because the column
        // is TEXT.
        values.put("duration", String.valueOf(image.duration == null ? 0L : image.duration));
        getWritableDatabase().insertOrThrow("favorite", null, values);
    }

    public void removeFavorite(String path) {
        getWritableDatabase().delete("favorite", "_data=?", new String[]{path});
    }
}

/*
 * A singleton whose getInstance also creates the static cache folder on its first call, so
 * outputDir and tempFolder stay null until then and afterwards name the same folder. The instance
 * reads the picker mode from shared preferences and turns bitmaps upright from their EXIF
 * orientation.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.misanex.hdgallery.gallery2020.GAL_MyApplication;

import java.io.File;

/** The collage and editor settings: the picker's mode and the folder of working copies. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    /** Where the picker writes its working copies; the editor empties it after a save. */
    public static File outputDir;
    public static File tempFolder;

    public static SettingsManager getInstance() {
        if (outputDir == null) {
            // GAL_MyApplication.instance must already be set; the mkdirs result is ignored, so an
            // existing folder is fine.
            outputDir = new File(GAL_MyApplication.instance.getCacheDir(), "collage");
            outputDir.mkdirs();
            tempFolder = outputDir;
        }
        return INSTANCE;
    }

    /** "grid" when photos are picked for a new collage, "gridChange" when one piece is replaced. */
    public String getGridMode(Context context) {
        return context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("typeClick", "grid");
    }

    /** The bitmap turned upright for its EXIF orientation (1 leaves it as it is). */
    public Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2: matrix.setScale(-1, 1); break;
            case 3: matrix.setRotate(180); break;
            case 4: matrix.setScale(1, -1); break;
            // postScale mirrors after the turn, e.g. case 5 turns 90 degrees and then mirrors left
            // to right.
            case 5: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case 6: matrix.setRotate(90); break;
            case 7: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            case 8: matrix.setRotate(-90); break;
            default: return bitmap;
        }
        // filter true smooths the pixels wherever the matrix resamples them.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

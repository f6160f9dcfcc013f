/*
 * Runs media store queries on one shared background thread, then posts each result to the main
 * looper for the callback. All three loads start from queryMedia, which reads photos and videos
 * newest first and drops rows whose file is gone. loadVideos filters that list, and loadFolders
 * groups it by parent folder. The callback gets a raw List whose element type depends on the
 * method called.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelFolderImage;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the photos and videos of the media store off the main thread, newest first, and hands the
 * list to the callback on the main thread.
 */
public class MediaLoader {
    /**
     * With a single thread, loads never overlap, and a second load waits for the first to finish.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface MediaLoadCallback {
        void onResult(List result);
    }

    /** Every photo and video, newest first, as GAL_ModelImage items. */
    public static void loadImages(Context context, MediaLoadCallback callback) {
        Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            ArrayList<GAL_ModelImage> images = queryMedia(app);
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(images));
        });
    }

    /** Every video, newest first. */
    public static void loadVideos(Context context, MediaLoadCallback callback) {
        Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            ArrayList<GAL_ModelImage> videos = new ArrayList<>();
            for (GAL_ModelImage image : queryMedia(app)) {
                // 3 is the media store's video type; photos are type 1.
                if (image.media_type == 3) {
                    videos.add(image);
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(videos));
        });
    }

    /** The folders that hold photos or videos, each with its newest file and its count. */
    public static void loadFolders(Context context, MediaLoadCallback callback) {
        Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            // A LinkedHashMap keeps folders in the order they are first met. Because the list is
            // newest first, each folder's cover and date come from its newest file, and folders
            // are ordered by that file.
            LinkedHashMap<String, GAL_ModelFolderImage> folders = new LinkedHashMap<>();
            for (GAL_ModelImage image : queryMedia(app)) {
                File parent = new File(image.thumb_img).getParentFile();
                GAL_ModelFolderImage folder = folders.get(parent.getAbsolutePath());
                if (folder == null) {
                    folders.put(parent.getAbsolutePath(), new GAL_ModelFolderImage(parent.getAbsolutePath(),
                            parent.getName(), image.thumb_img, 1, false, image.date));
                } else {
                    // Later files only raise the count: a folder of five files ends with size 5
                    // and the first file's path.
                    folder.size++;
                }
            }
            ArrayList<GAL_ModelFolderImage> result = new ArrayList<>(folders.values());
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        });
    }

    static ArrayList<GAL_ModelImage> queryMedia(Context context) {
        ArrayList<GAL_ModelImage> images = new ArrayList<>();
        String[] projection = {"_data", "datetaken", "media_type", "_size", "_display_name", "duration"};
        // A null cursor gives an empty list, because the loop condition checks for null first.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                "media_type=? OR media_type=?", new String[]{"1", "3"}, "datetaken DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                GAL_ModelImage image = new GAL_ModelImage();
                image.thumb_img = cursor.getString(0);
                image.date = cursor.getString(1);
                image.media_type = cursor.getInt(2);
                // The size is kept as the decimal text of its byte count.
                image.size = String.valueOf(cursor.getLong(3));
                image.name = cursor.getString(4);
                image.duration = cursor.getLong(5);
                // The media store can still list files that are gone from disk, so each path is
                // checked and missing files are left out.
                if (new File(image.thumb_img).exists()) {
                    images.add(image);
                }
            }
        }
        return images;
    }
}

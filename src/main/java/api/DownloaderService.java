/*
 * Keeps one lazily made instance for the process, and that instance holds the application context
 * rather than the activity passed in.
 */
package api;

import android.app.Activity;
import android.content.Context;

/** The downloader's link to the sites it fetches from; one per app. */
public class DownloaderService {
    private static DownloaderService instance;
    public final Context context;

    DownloaderService(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two first calls running at once cannot build two instances.
     */
    public static synchronized DownloaderService getInstance(Activity activity) {
        if (instance == null) {
            instance = new DownloaderService(activity.getApplicationContext());
        }
        return instance;
    }
}

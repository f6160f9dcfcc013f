/*
 * Wraps one private preferences file with typed getters and setters. A missing key reads as false
 * or as an empty string, and writes are saved with apply.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;

/** The downloader's saved log-ins: flags and cookies of the Instagram and Facebook sessions. */
public class PrefsManager {
    private final SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("downloader_prefs", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        // Makes a new wrapper on each call, but every wrapper reads and writes the same
        // preferences file.
        return new PrefsManager(context);
    }

    public boolean getBooleanPref(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getStringPref(String key) {
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, Boolean value) {
        // apply saves to disk in the background, and reads see the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

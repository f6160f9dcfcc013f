/*
 * Parses JSON text from the default preferences into a list of PatternLockView dots with Gson.
 */
package app.gallery;

import android.content.Context;
import android.preference.PreferenceManager;

import com.andrognito.patternlockview.PatternLockView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Reads back a pattern that ListSerializer stored in the default preferences. */
public class PatternStorage {
    public final Context context;

    public PatternStorage(Context context) {
        this.context = context;
    }

    /** The dots stored under that key, or none. */
    public List<PatternLockView.Dot> loadPatterns(String prefKey) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(prefKey, "");
        List<PatternLockView.Dot> dots = new Gson().fromJson(json, new TypeToken<List<PatternLockView.Dot>>() {
        }.getType());
        // When fromJson gives null, an empty list is returned instead, so callers never get null.
        return dots != null ? dots : new ArrayList<>();
    }
}

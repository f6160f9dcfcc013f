/*
 * Sets up app-wide state in onCreate: the static instance, a private preferences file, and the
 * download, save, unhide and hidden folders, kept in static fields so any screen can reach them.
 * The ad model and four counters live in that preferences file; each counter reads with a default
 * of 0 and is written through the one shared editor.
 */
package com.misanex.hdgallery.gallery2020;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.DallaNor.AdmobModel;
import com.google.gson.Gson;

import java.io.File;

/**
 * The application: holds the app's folders, the flags that tell the lists that media changed, the
 * ad model from the remote config and the full-screen ad gate counters.
 */
public class GAL_MyApplication extends Application {
    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static GAL_MyApplication instance;
    /** Set by a screen that changed media files: the photo grid reloads once and clears it. */
    public static boolean adLoaded;
    /** Set with adLoaded: the album grid reloads on resume. */
    public static boolean adShowing;
    public static boolean appOpenEnabled;
    /** The downloads folder's name under the public Download folder. */
    public static String appPathSuffix = "HDGallery";
    /**
     * Takes appPathSuffix's value when the class loads; assigning appPathSuffix later does not
     * change it.
     */
    public static String downloadPath = appPathSuffix;
    public static File appDir;
    public static File saveDir;
    public static String hiddenDir;
    public static File unhideDir;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The file name is the package name plus "_app", so it is kept apart from the default
        // preferences file.
        prefs = getSharedPreferences(getPackageName() + "_app", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appPathSuffix);
        saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appPathSuffix);
        // Same path as saveDir, so unhidden files go back to the save folder.
        unhideDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appPathSuffix);
        hiddenDir = new File(getFilesDir(), ".hidden").getAbsolutePath();
        // Creates the hidden folder and any missing parents at start-up, so later writes find it
        // already there.
        new File(hiddenDir).mkdirs();
    }

    /** The ad model stored under "response_data", or the defaults when none is stored. */
    public AdmobModel getAdmobModel() {
        // An empty stored string makes Gson return null, which falls through to a fresh
        // AdmobModel.
        AdmobModel model = new Gson().fromJson(prefs.getString("response_data", ""), AdmobModel.class);
        return model != null ? model : new AdmobModel();
    }

    public int getFullNative2() {
        return prefs.getInt("FullNative2", 0);
    }

    public void setFullNative2(int value) {
        // apply writes to disk in the background, but the next get already sees the new value in
        // memory.
        prefsEditor.putInt("FullNative2", value).apply();
    }

    public int getFullNative2Counter() {
        return prefs.getInt("FullNative2Counter", 0);
    }

    public void setFullNative2Counter(int value) {
        prefsEditor.putInt("FullNative2Counter", value).apply();
    }

    public int getFullNative3() {
        return prefs.getInt("FullNative3", 0);
    }

    public void setFullNative3(int value) {
        prefsEditor.putInt("FullNative3", value).apply();
    }

    public int getFullNative3Counter() {
        return prefs.getInt("FullNative3Counter", 0);
    }

    public void setFullNative3Counter(int value) {
        prefsEditor.putInt("FullNative3Counter", value).apply();
    }
}

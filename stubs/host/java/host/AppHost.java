/* The host's part of a run (what Android itself does), for runs and tests under Robolectric: the
 * host parts registered, storage permission granted as a user would, the launcher started, every
 * started activity brought up, the screen that waits for the user shown as text and a picture. */
package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every started activity in started, oldest first, and takes the last one still up as the
 * screen on top. settle passes looper time, destroys finished activities and brings up what the
 * app started. Intents meant for other apps are only kept in outside and never run, unlike on a
 * device.
 */
public class AppHost {
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Started intents that are not activities of this app (shares, settings, media requests...). */
    public final List<Intent> outside = new ArrayList<>();

    public AppHost() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(StorageDocumentsProvider.class, StorageDocumentsProvider.AUTHORITY);
        // One external storage, as on a device: its root holds the public folders.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // ... mounted as the primary, emulated storage volume.
        Shadows.shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated",
                Environment.getExternalStorageDirectory(), "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // Each test is a new process on a device: forget the file roots a former test's provider cached.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity and follows the app to the screen that waits for the user. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        bringUp(intent);
        return settle();
    }

    final java.util.Set<Activity> stopped = new java.util.HashSet<>();

    ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void bringUp(Intent intent) {
        // The activity below is paused and stopped before the new one is created. Android stops it
        // only after the new one is resumed, and it also saves the stopped activity's instance
        // state, which is not done here.
        Activity below = current();
        if (below != null && !stopped.contains(below)) {
            controller(below).pause().stop();
            stopped.add(below);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the activities that finished; the one left on top is resumed. */
    void closeFinished() {
        boolean closed = false;
        // Finished activities are destroyed before the one left on top is restarted and resumed.
        // On a device, the one below is resumed first, and the finished one is stopped and
        // destroyed after that.
        for (ActivityController<? extends Activity> controller : started) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                if (!stopped.remove(activity)) {
                    controller.pause().stop();
                }
                controller.destroy();
                closed = true;
            }
        }
        Activity top = current();
        if (closed && top != null && stopped.remove(top)) {
            controller(top).restart().resume();
        }
    }

    /** Lets time pass (background work included) and brings up each activity the app starts. */
    public Activity settle() {
        for (int round = 0; round < 50; round++) {
            idle();
            closeFinished();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                if (round > 3) {
                    break;
                }
                continue;
            }
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            if (next.getComponent() != null && (next.getComponent().getPackageName().equals(pkg)
                    || next.getComponent().getClassName().startsWith("com.karumi.dexter"))) {
                bringUp(next);
            } else {
                outside.add(next);
            }
        }
        return current();
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last started activity that is still up. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Back: the screen on top closes and the one below comes back. */
    public Activity back() {
        // The top activity is finished directly, so onBackPressed and any back callbacks it
        // registers are not run, unlike with the system back key.
        current().finish();
        return settle();
    }

    /**
     * The user approves the media request the activity sent (the system's delete or write
     * dialog): the request is carried out and the activity gets RESULT_OK.
     */
    public Activity approve(Activity activity) {
        Intent request = null;
        for (Intent intent : outside) {
            if (MediaStoreProvider.REQUEST.equals(intent.getAction())) {
                request = intent;
            }
        }
        outside.remove(request);
        MediaStoreProvider.approve(activity, request);
        Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        return settle();
    }

    /** The texts of the shown views, top to bottom. */
    public static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG. */
    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

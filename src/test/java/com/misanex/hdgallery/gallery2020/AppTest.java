/*
 * Base for the area tests: one AppHost per test instance, plus helpers that create media on
 * external storage with set timestamps, open the main screen and compare JPEG colours loosely.
 * until and downloaded poll by sleeping and letting the host settle, so background work has time
 * to finish between checks.
 */
package com.misanex.hdgallery.gallery2020;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import host.AppHost;

/** What the area tests share: the host, media files on external storage, the way to the gallery. */
public abstract class AppTest {
    public final AppHost host = new AppHost();

    /** A photo of one colour, taken at the given time (newer = larger). */
    public static File photo(String folder, String name, int color, long time) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        // mkdirs creates nested folders such as DCIM/Camera when they don't exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension picks the format: a .png name keeps the colour exactly, while any
            // other name is saved as JPEG at quality 90.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The time sets the file's age order, e.g. in someMedia blue at 4,000,000 is newest and
        // red at 1,000,000 is oldest.
        file.setLastModified(time);
        return file;
    }

    public static File video(String folder, String name, long time) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a few fixed bytes are written; the name and timestamp are what the tests rely
            // on.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        file.setLastModified(time);
        return file;
    }

    /** Two photos and a video in DCIM/Camera, a photo in DCIM/Camera2 (a sibling with a longer name). */
    public static void someMedia() throws Exception {
        photo("DCIM/Camera", "red.jpg", Color.RED, 1_000_000L);
        photo("DCIM/Camera", "green.png", Color.GREEN, 3_000_000L);
        video("DCIM/Camera", "clip.mp4", 2_000_000L);
        photo("DCIM/Camera2", "blue.jpg", Color.BLUE, 4_000_000L);
    }

    /** Launch, then Start: the gallery's main screen. */
    public Activity openMain() {
        // Launch gives the first screen, whose Start view is clicked; what settle returns is
        // handed back as the main screen.
        host.launch().findViewById(R.id.tvStart).performClick();
        return host.settle();
    }

    /** Whether a pixel shows the colour, give or take what JPEG changes. */
    public static boolean near(int color, int pixel) {
        // Each channel must be within 23 either way, e.g. red 255 against 240 passes and against
        // 230 fails.
        return Math.abs(Color.red(color) - Color.red(pixel)) < 24 && Math.abs(Color.green(color) - Color.green(pixel)) < 24
                && Math.abs(Color.blue(color) - Color.blue(pixel)) < 24;
    }

    /** Pull to refresh. */
    public static void pull(View layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    public static View item(RecyclerView list, int position) {
        // A fixed 1080 by 1920 measure and layout makes the list create holders for its visible
        // rows; an off-screen position gives null and the call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the file has been downloaded into the app folder. */
    File downloaded(String name) throws Exception {
        File file = new File(GAL_MyApplication.appDir, name);
        // Up to 50 rounds of 100 ms, about five seconds; the file is returned even if it never
        // appears.
        until(50, file::exists);
        return file;
    }

    /** Lets time pass, 100 ms a round, until done holds or the rounds are over. */
    void until(int rounds, java.util.function.BooleanSupplier done) throws InterruptedException {
        // done is checked before each sleep, so a condition that already holds returns without
        // waiting.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.settle();
        }
    }

    void download(Activity screen, String link) {
        ((EditText) screen.findViewById(R.id.etText)).setText(link);
        // The link is set before the click; settle then runs the work the click queued.
        screen.findViewById(R.id.tvDownload).performClick();
        host.settle();
    }
}

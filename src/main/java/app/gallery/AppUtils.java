/*
 * Static helpers for toasts, the network check, sharing a file through a FileProvider, opening
 * another app, checking hosts, one shared progress dialog and downloads. progressDialog is the
 * only shared state, and showProgressDialog closes the previous dialog before making a new one.
 * downloadFile works on a new thread with the shared OkHttp client and returns at once; its
 * outcome reaches the user as a toast posted back to the main thread.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers shared by the downloader and viewer screens. */
public class AppUtils {
    public static Dialog progressDialog;
    public static final OkHttpClient HTTP = new OkHttpClient();

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and that case counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void shareImage(Activity activity, String path) {
        share(activity, path, "image/*", null);
    }

    public static void shareVideo(Activity activity, String path) {
        share(activity, path, "video/*", null);
    }

    /** Sends the file to WhatsApp. */
    public static void shareToWhatsApp(Activity activity, String path, boolean isVideo) {
        share(activity, path, isVideo ? "video/*" : "image/*", "com.whatsapp");
    }

    static void share(Activity activity, String path, String type, String targetPackage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // The file goes out as a content Uri from the provider whose authority is the package name
        // plus ".provider", and the flag lets the receiving app read it.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a target package the intent goes straight to that app, and a failure to start it
        // becomes a toast. Without one, the user picks an app from a chooser.
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                showToast(activity, "WhatsApp is not installed");
            }
            return;
        }
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Opens the app with that package, or its store page when it is not installed. */
    public static void openApp(Activity activity, String packageName) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the app is not installed or has no launcher
        // entry, and then the store page opens instead.
        if (launch == null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        activity.startActivity(launch);
    }

    /** Whether a link's host is the domain or one of its subdomains (not example.com.other.org). */
    public static boolean isOnDomain(String host, String domain) {
        // The leading dot in the suffix test matters: for the domain "example.com",
        // "m.example.com" matches but "badexample.com" does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.gal_ads_dialog);
        // Not cancelable, so the back key does not close it and only dismissProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Creates the app's download folder. */
    public static void ensureDownloadDir() {
        GAL_MyApplication.appDir.mkdirs();
    }

    /** Lets the screens that fetch a page on the main thread do so. */
    public static void prepareConnection() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * Downloads the url into the public Download folder under subPath, as fileName, in the
     * background, then makes the file known to the media store and tells the user.
     */
    public static void downloadFile(String url, String subPath, Context context, String fileName) {
        // The thread's work and the final toast use the application context, so they do not hold
        // on to the screen that started the download.
        Context app = context.getApplicationContext();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), subPath);
        File target = new File(dir, fileName);
        showToast(context, "Download started");
        new Thread(() -> {
            boolean done;
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status is turned into an exception, so it takes the same failure path
                // as a network error.
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // The folder is made only after a successful response. The copy then runs in 8 KB
                // chunks until read returns -1.
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                MediaScannerConnection.scanFile(app, new String[]{target.getAbsolutePath()}, null, null);
                done = true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed download deletes whatever part of the file was written, so no partial
                // file stays behind.
                target.delete();
                done = false;
            }
            // done is assigned in both branches, so it is not effectively final; it is copied here
            // because the lambda below can capture only such variables.
            boolean ok = done;
            // Toasts must be shown from the main thread, so the result is posted to its looper.
            new Handler(Looper.getMainLooper()).post(() -> showToast(app, ok ? "Download completed" : "Download failed"));
        }).start();
    }
}

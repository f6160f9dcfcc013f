/*
 * Runs as an AsyncTask in three steps. onPreExecute shows the progress dialog, and doInBackground
 * resolves the link to a file address. onPostExecute always dismisses the dialog, then either
 * shows an error toast or passes the result on. The videoId field is written in the background
 * step and read afterwards to name the file.
 */
package app.tasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVimeo;
import com.misanex.hdgallery.gallery2020.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fonts.FontUtils;
import app.gallery.AppUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a Vimeo video page into its video file: reads the player's config for the video id (the
 * last number of the link) and hands the widest progressive file to FontUtils.
 */
public class UrlFetchTask extends AsyncTask<String, Void, String> {
    public static final String CONFIG_URL = "https://player.vimeo.com/video/%s/config";
    public final GALActivityDownVimeo activity;
    public final FontUtils fontUtils;
    public String videoId;

    public UrlFetchTask(GALActivityDownVimeo activity, FontUtils fontUtils) {
        this.activity = activity;
        this.fontUtils = fontUtils;
    }

    @Override
    protected void onPreExecute() {
        AppUtils.showProgressDialog(activity);
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only the last path segment counts: a link ending in /123456 gives "123456", while a last
        // segment that is not all digits returns null before any request is made.
        videoId = Uri.parse(urls[0].trim()).getLastPathSegment();
        if (videoId == null || !videoId.matches("\\d+")) {
            return null;
        }
        Request request = new Request.Builder().url(String.format(CONFIG_URL, videoId)).build();
        try (Response response = AppUtils.HTTP.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            JSONArray files = new JSONObject(response.body().string()).getJSONObject("request")
                    .getJSONObject("files").getJSONArray("progressive");
            String best = null;
            int bestWidth = -1;
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                // The strict greater-than keeps the first of several equal widths, and optInt
                // gives 0 for a missing width, which still beats the starting -1.
                if (file.optInt("width") > bestWidth) {
                    bestWidth = file.optInt("width");
                    best = file.getString("url");
                }
            }
            return best;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String fileUrl) {
        AppUtils.dismissProgressDialog();
        if (fileUrl == null) {
            AppUtils.showToast(activity, activity.getString(R.string.enter_valid_url));
            return;
        }
        // The saved name is built from the digit id, for example vimeo_123456.mp4.
        fontUtils.onFileFound(fileUrl, "vimeo_" + videoId + ".mp4");
    }
}

/*
 * Downloads Facebook videos from a pasted link and, when a log-in is stored, lists users' stories
 * and opens them. For a link, DownloadTask fetches the page with the saved cookies, pulls out the
 * first video URL, unescapes it and passes it to AppUtils.downloadFile. The story part relies on
 * the preferences written by GALActivityDownFBLogin: showLoginState checks isFbLogin, and graphql
 * sends fbCookies and fbKey with every request. fetchUsers fills the user list, and a tap on a
 * user comes back through onUserStoryClick.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.androidnetworking.AndroidNetworking;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.EdgesModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.NodeModel;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import org.json.JSONObject;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.dialog.SplashActivity;
import app.gallery.AppUtils;
import app.gallery.GalleryUtils;
import app.gallery.PrefsManager;
import app.gallery.story.UserStoryHandler;
import app.gallery.ui.MediaListAdapter;
import app.gallery.ui.StatusListAdapter;
import app.gallery.ui.UserStoryAdapter;
import app.handlers.DownloadUrlClickListener;
import app.handlers.FacebookOpenClickListener;
import app.handlers.FacebookStoriesCallback;
import app.handlers.FbLoginClickListener;
import app.handlers.MySavedClickListener;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Facebook downloader: a video link downloads the video; once logged in, the users with stories
 * are listed, and a user's stories can be played and saved.
 */
public class GALActivityDownFacebook extends SplashActivity implements UserStoryHandler {
    public static final String GRAPHQL_URL = "https://www.facebook.com/api/graphql/";
    public static final String USERS_DOC_ID = "2913003758722672";
    public static final String BUCKET_DOC_ID = "2558148157622405";
    /**
     * find() returns whichever of these keys appears first in the page, so the HD key is not
     * preferred. Group 1 is the JSON string value, still escaped.
     */
    public static final Pattern VIDEO_URL = Pattern.compile("\"(?:playable_url_quality_hd|playable_url|hd_src|sd_src)\":\"([^\"]+)\"");

    public EditText urlInput;
    /**
     * onCreate pre-fills the link field from the "CopyIntent" extra only when that text contains
     * this host.
     */
    public String allowedHost = "facebook.com";
    public String alternateHost = "fb.watch";
    public ProgressBar progressBar;
    public StatusListAdapter storiesAdapter;
    public RecyclerView storiesRecyclerView;
    public RecyclerView usersRecyclerView;
    public CompoundButton loginSwitch;
    public View storiesLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_down_insta_fb);
        AdmobAds.getInstance(this).showNativeAdOfStyle((ViewGroup) findViewById(R.id.ad_native), 1);
        GalleryUtils.setupBackAndTitle(this, "Facebook");
        AppUtils.ensureDownloadDir();
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageResource(R.drawable.gal_down_icon_fb);
        findViewById(R.id.ivAppIcon).setVisibility(View.VISIBLE);
        findViewById(R.id.ivAppIcon).setOnClickListener(new FacebookOpenClickListener(this));
        ((TextView) findViewById(R.id.tvOptionName)).setText("Facebook");
        urlInput = findViewById(R.id.etText);
        findViewById(R.id.tvDownload).setOnClickListener(new DownloadUrlClickListener(this));
        findViewById(R.id.tvGallery).setOnClickListener(new MySavedClickListener(this));
        findViewById(R.id.llLogin).setVisibility(View.VISIBLE);
        findViewById(R.id.llLogin).setOnClickListener(new FbLoginClickListener(this));
        findViewById(R.id.llSearch).setVisibility(View.GONE);
        loginSwitch = findViewById(R.id.swLogin);
        storiesLayout = findViewById(R.id.llStories);
        progressBar = findViewById(R.id.pbStories);
        usersRecyclerView = findViewById(R.id.rvTrays);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        storiesRecyclerView = findViewById(R.id.rvStories);
        storiesRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        String copied = getIntent().getStringExtra("CopyIntent");
        if (copied != null && copied.contains(allowedHost)) {
            urlInput.setText(copied);
        }
        // Runs last, after every view it touches has been looked up.
        showLoginState();
    }

    /** Shows the stories part when logged in. */
    public void showLoginState() {
        boolean loggedIn = PrefsManager.getInstance(this).getBooleanPref("isFbLogin");
        // The stories views stay hidden while no log-in is stored. Each call with a log-in
        // refetches the user list, including every return from the log-in screen.
        loginSwitch.setChecked(loggedIn);
        storiesLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        storiesRecyclerView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            fetchUsers();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 re-reads the stored log-in flag and refreshes the views to
        // match.
        if (requestCode == 100) {
            showLoginState();
        }
    }

    /** A graphql request in the logged-in session. */
    AndroidNetworking.PostRequestBuilder graphql(String docId, String variables) {
        PrefsManager prefs = PrefsManager.getInstance(this);
        // The cookie header and the fb_dtsg body field both come from what the log-in screen
        // saved. The caller picks the query by docId and passes its variables as a JSON text.
        return AndroidNetworking.post(GRAPHQL_URL).addHeaders("Cookie", prefs.getStringPref("fbCookies"))
                .addBodyParameter("fb_dtsg", prefs.getStringPref("fbKey")).addBodyParameter("doc_id", docId)
                .addBodyParameter("variables", variables).build();
    }

    /** Lists the users whose stories can be seen. */
    public void fetchUsers() {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is hidden in both callbacks, so it never stays visible once the request
        // ends.
        graphql(USERS_DOC_ID, "{}").getAsJSONObject(new y2.c_2() {
            @Override
            public void a(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Walks data.me.unified_stories_buckets. A missing level throws JSONException,
                    // which the catch swallows, leaving the previous adapter in place.
                    JSONObject buckets = response.getJSONObject("data").getJSONObject("me").getJSONObject("unified_stories_buckets");
                    EdgesModel users = new Gson().fromJson(buckets.toString(), new TypeToken<EdgesModel>() {
                    }.getType());
                    // Passing this activity as the UserStoryHandler routes taps on a user back to
                    // onUserStoryClick.
                    usersRecyclerView.setAdapter(new UserStoryAdapter(GALActivityDownFacebook.this, users.getEdgeModel(), GALActivityDownFacebook.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b(w2.a_2 error) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /** Opens the stories of the user picked. */
    @Override
    public void onUserStoryClick(int position, NodeModel node) {
        progressBar.setVisibility(View.VISIBLE);
        // The variables JSON is built by concatenation: a node id of 123 gives {"bucketID":"123"}.
        graphql(BUCKET_DOC_ID, "{\"bucketID\":\"" + node.getNodeDataModel().getId() + "\"}").getAsJSONObject(new FacebookStoriesCallback(this));
    }

    /** Reads the video's file out of its page and downloads it. */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        public DownloadTask() {
        }

        @Override
        protected String doInBackground(String... urls) {
            // The saved cookies are sent so that the page returns the same content as in the
            // logged-in session.
            Request request = new Request.Builder().url(urls[0]).header("Cookie", PrefsManager.getInstance(GALActivityDownFacebook.this).getStringPref("fbCookies")).build();
            try (Response response = AppUtils.HTTP.newCall(request).execute()) {
                Matcher matcher = VIDEO_URL.matcher(response.body().string());
                return matcher.find() ? matcher.group(1).replace("\\/", "/").replace("\\u0025", "%").replace("&amp;", "&") : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String videoUrl) {
            // Dismissed before the null check, so the dialog also closes when no URL was found.
            AppUtils.dismissProgressDialog();
            if (videoUrl == null) {
                AppUtils.showToast(GALActivityDownFacebook.this, getString(R.string.enter_valid_url));
                return;
            }
            // The file name is fb_ followed by the current epoch milliseconds and .mp4, so
            // repeated downloads do not share a name.
            AppUtils.downloadFile(videoUrl, GAL_MyApplication.appPathSuffix, GALActivityDownFacebook.this, "fb_" + System.currentTimeMillis() + ".mp4");
            urlInput.setText("");
            // The stories area is shown even when logged out, because the downloaded video's
            // preview is placed in it as a one-item list.
            storiesLayout.setVisibility(View.VISIBLE);
            storiesRecyclerView.setVisibility(View.VISIBLE);
            storiesRecyclerView.setAdapter(new MediaListAdapter(GALActivityDownFacebook.this, Collections.singletonList(videoUrl)));
        }
    }
}

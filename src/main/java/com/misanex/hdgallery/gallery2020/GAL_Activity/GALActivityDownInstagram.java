/*
 * Downloads Instagram posts from a pasted link and, once logged in, lists the current story trays
 * and opens a user's stories. Every network call goes through subscribe, which runs it on the io
 * scheduler and delivers results to an observer on the main thread. Each call sends the cookies
 * stored under "Cookies" and the fixed USER_AGENT. A post link becomes a JSON request, and
 * InstagramDownloadCallback picks one URL per file from the result and downloads each through
 * save. For stories, showLoginState starts fetchStories, a tray tap reaches onTrayClick to fill
 * stories, and a tile tap reaches onItemClick, which indexes that same list.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.misanex.hdgallery.gallery2020.GAL_Model.DisplayResource;
import com.misanex.hdgallery.gallery2020.GAL_Model.EdgeSidecarToChildren;
import com.misanex.hdgallery.gallery2020.GAL_Model.Node;
import com.misanex.hdgallery.gallery2020.GAL_Model.ResponseModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.ShortcodeMedia;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.FullDetailModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.ItemModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.StoryModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.TrayModel;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.dialog.SplashActivity;
import app.gallery.AppUtils;
import app.gallery.GalleryUtils;
import app.gallery.PrefsManager;
import app.gallery.ui.MediaAdapter;
import app.gallery.ui.StoryAdapter;
import app.gallery.ui.StoryTrayAdapter;
import app.handlers.InstagramLoginClickListener;
import app.handlers.InstagramSearchActionListener;
import app.handlers.InstagramSearchWatcher;
import app.handlers.InstagramStartTask;
import app.handlers.InstagramUrlClickListener;
import app.handlers.OpenInstagramClickListener;
import instagram.InstagramClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import listeners.StatusItemListener;

/**
 * Instagram downloader: a post link downloads the post's images or video; once logged in, the
 * stories of the people followed are listed, searched by name, opened and saved.
 */
public class GALActivityDownInstagram extends SplashActivity implements StoryTrayAdapter.TrayClickListener, StatusItemListener {
    /**
     * Sent as the user-agent on every request of this screen, together with the stored cookies.
     */
    public static final String USER_AGENT = "Instagram 10.26.0 Android (23/6.0; 640dpi; 1440x2560; samsung; SM-G930F; herolte; samsungexynos8890; en_US)";
    public static final String TRAY_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    /**
     * Filled by String.format with %d, so getPk() must return an integer type: a pk of 42 gives
     * .../users/42/full_detail_info/.
     */
    public static final String DETAIL_URL = "https://i.instagram.com/api/v1/users/%d/full_detail_info/";

    public EditText urlInput;
    public EditText searchField;
    /**
     * Replaced as a whole on each tray fetch, never appended to.
     */
    public List<TrayModel> allTrays = new ArrayList<>();
    public List<TrayModel> filteredTrays = new ArrayList<>();
    /**
     * Holds the items of the tray opened last. onItemClick reads it by adapter position, so it
     * must be the same list the StoryAdapter shows.
     */
    public List<ItemModel> stories = new ArrayList<>();
    public StoryTrayAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView storiesRecyclerView;
    public CompoundButton loginSwitch;
    public View loggedInPanel, loggedInButton, loggedInLayout, loginPromptLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_down_insta_fb);
        AdmobAds.getInstance(this).showNativeAdOfStyle((ViewGroup) findViewById(R.id.ad_native), 1);
        GalleryUtils.setupBackAndTitle(this, "Instagram");
        AppUtils.ensureDownloadDir();
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageResource(R.drawable.gal_down_icon_insta);
        findViewById(R.id.ivAppIcon).setVisibility(View.VISIBLE);
        findViewById(R.id.ivAppIcon).setOnClickListener(new OpenInstagramClickListener(this));
        ((TextView) findViewById(R.id.tvOptionName)).setText("Instagram");
        urlInput = findViewById(R.id.etText);
        findViewById(R.id.tvDownload).setOnClickListener(new InstagramUrlClickListener(this));
        // The saved-files screen is opened through an InstagramStartTask, which is stored as the
        // ad object's closeListener before closeDialog is called.
        findViewById(R.id.tvGallery).setOnClickListener(v -> {
            AdmobAds ads = AdmobAds.getInstance(this);
            ads.closeListener = new InstagramStartTask(this, new Intent(this, GALActivityMySaved.class));
            AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
            ads.closeDialog();
        });
        findViewById(R.id.llLogin).setVisibility(View.VISIBLE);
        findViewById(R.id.llLogin).setOnClickListener(new InstagramLoginClickListener(this));
        loginSwitch = findViewById(R.id.swLogin);
        loggedInPanel = findViewById(R.id.llSearch);
        loggedInButton = findViewById(R.id.tvRefresh);
        loggedInLayout = findViewById(R.id.llStories);
        loginPromptLayout = findViewById(R.id.llLoginPrompt);
        // The refresh button reloads the tray list with the current cookies.
        loggedInButton.setOnClickListener(v -> fetchStories());
        searchField = findViewById(R.id.etSearch);
        searchField.setOnEditorActionListener(new InstagramSearchActionListener(this));
        searchField.addTextChangedListener(new InstagramSearchWatcher(this));
        recyclerView = findViewById(R.id.rvTrays);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        storiesRecyclerView = findViewById(R.id.rvStories);
        storiesRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        String copied = getIntent().getStringExtra("CopyIntent");
        // The link field is pre-filled only with a copied text containing "instagram.com".
        if (copied != null && copied.contains("instagram.com")) {
            urlInput.setText(copied);
        }
        showLoginState();
    }

    /** Shows the stories part when logged in, the log-in prompt otherwise. */
    public void showLoginState() {
        boolean loggedIn = new PrefsManager(this).getBooleanPref("IsInstaLogin");
        loginSwitch.setChecked(loggedIn);
        int shown = loggedIn ? View.VISIBLE : View.GONE;
        loggedInPanel.setVisibility(shown);
        loggedInButton.setVisibility(shown);
        loggedInLayout.setVisibility(shown);
        // The log-in prompt is always the opposite of the three logged-in views, so exactly one of
        // the two states is visible.
        loginPromptLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tvViewStories)).setText(loggedIn ? R.string.view_stories : R.string.login_insta);
        if (loggedIn) {
            // Runs on every call, including a return from the log-in screen, so the trays reflect
            // the latest log-in.
            fetchStories();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 re-reads IsInstaLogin and switches the views to match.
        if (requestCode == 100) {
            showLoginState();
        }
    }

    String cookies() {
        // Read fresh on each call, so a new log-in takes effect on the next request without
        // recreating the screen.
        return new PrefsManager(this).getStringPref("Cookies");
    }

    /** Fetches the post behind the link and downloads its images or videos. */
    public void downloadMedia(String url) {
        AppUtils.showProgressDialog(this);
        // Drops the query and adds __a=1: "/p/ABC/?igshid=x" becomes "/p/ABC/?__a=1", and the
        // result is delivered as a JsonObject.
        String pageUrl = Uri.parse(url).buildUpon().clearQuery().appendQueryParameter("__a", "1").build().toString();
        subscribe(InstagramClient.instance.getService().fetchPage(pageUrl, cookies(), USER_AGENT), new InstagramDownloadCallback());
    }

    <T> void subscribe(Observable<T> call, DisposableObserver<T> observer) {
        // subscribeOn moves the request off the main thread, and observeOn brings the result back
        // to it, so observers can update views directly.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** Turns the post's JSON into its files and downloads each. */
    public class InstagramDownloadCallback extends DisposableObserver<JsonObject> {
        @Override
        public void onNext(JsonObject json) {
            // Dismissed first, so the dialog closes before any parsing work below.
            AppUtils.dismissProgressDialog();
            ResponseModel model = new Gson().fromJson(json, new ResponseCallback(this).getType());
            ShortcodeMedia media = model.getGraphql().getShortcodeMedia();
            EdgeSidecarToChildren children = media.getEdgeSidecarToChildren();
            ArrayList<String> files = new ArrayList<>();
            // A post with child edges yields one file per child: the video URL for a video, else
            // the last display resource. A post without them falls to the else branch and yields
            // one file from its video or display URL.
            if (children != null && children.getEdges() != null) {
                for (EdgeSidecarToChildren.Edge edge : children.getEdges()) {
                    Node node = edge.getNode();
                    files.add(save(node.isVideo() ? node.getVideoUrl() : largest(node.getDisplayResources()), node.isVideo()));
                }
            } else {
                files.add(save(media.isVideo() ? media.getVideoUrl() : media.getDisplayUrl(), media.isVideo()));
            }
            storiesRecyclerView.setVisibility(View.VISIBLE);
            // files holds remote URLs, not local paths, because save returns the URL it passed to
            // the downloader.
            storiesRecyclerView.setAdapter(new MediaAdapter(GALActivityDownInstagram.this, files));
            urlInput.setText("");
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.dismissProgressDialog();
            // Every reported error shows the private-media message, whatever its cause.
            AppUtils.showToast(GALActivityDownInstagram.this, getString(R.string.do_u_want_to_download_media_from_pvt));
        }

        @Override
        public void onComplete() {
        }
    }

    static String largest(List<DisplayResource> resources) {
        // Takes the last entry, treating the list as ordered from smallest to largest. An empty
        // list throws IndexOutOfBoundsException.
        return resources.get(resources.size() - 1).getSrc();
    }

    String save(String url, boolean video) {
        // Keeps the URL's own file name when the last path segment contains a dot:
        // ".../abc_n.jpg?x=1" saves as abc_n.jpg. Otherwise the name falls back to insta_ plus
        // epoch milliseconds, with .mp4 for video and .jpg for an image.
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.contains(".")) {
            name = "insta_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
        }
        AppUtils.downloadFile(url, GAL_MyApplication.appPathSuffix, this, name);
        return url;
    }

    /** Lists the users that have stories now. */
    public void fetchStories() {
        findViewById(R.id.pbStories).setVisibility(View.VISIBLE);
        subscribe(InstagramClient.instance.getService().fetchStory(TRAY_URL, cookies(), USER_AGENT), new DisposableObserver<StoryModel>() {
            @Override
            public void onNext(StoryModel model) {
                findViewById(R.id.pbStories).setVisibility(View.GONE);
                // A null tray becomes an empty list, so the adapter always receives a non-null
                // list.
                allTrays = model.getTray() != null ? model.getTray() : new ArrayList<>();
                // Passing this activity as the TrayClickListener routes taps on a tray to
                // onTrayClick.
                adapter = new StoryTrayAdapter(GALActivityDownInstagram.this, allTrays, GALActivityDownInstagram.this);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable e) {
                findViewById(R.id.pbStories).setVisibility(View.GONE);
                // Any failure of the tray request is reported as a connection problem and leaves
                // the old adapter in place.
                AppUtils.showToast(GALActivityDownInstagram.this, getString(R.string.no_net_conn));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Opens the stories of the user picked. */
    @Override
    public void onTrayClick(TrayModel tray) {
        String url = String.format(DETAIL_URL, tray.getUser().getPk());
        subscribe(InstagramClient.instance.getService().fetchFullDetail(url, cookies(), USER_AGENT), new DisposableObserver<FullDetailModel>() {
            @Override
            public void onNext(FullDetailModel detail) {
                // stories is replaced before the adapter is built from it, keeping onItemClick's
                // positions aligned with the grid.
                stories = detail.getReelFeed().getItems();
                // Passing this activity as the StatusItemListener routes taps on a story to
                // onItemClick.
                storiesRecyclerView.setAdapter(new StoryAdapter(GALActivityDownInstagram.this, stories, GALActivityDownInstagram.this));
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.showToast(GALActivityDownInstagram.this, getString(R.string.no_net_conn));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Plays a story video. */
    @Override
    public void onItemClick(int position, File file) {
        ItemModel item = stories.get(position);
        // Only items whose media type is 2 open the player, with the first video version's URL;
        // any other item is ignored. A type-2 item with an empty video-version list throws.
        if (item.getMediatype() == 2) {
            startActivity(new Intent(this, GALActivityDownVideoPlayer.class).putExtra("PathVideo", item.getVideoversions().get(0).getUrl()));
        }
    }
}

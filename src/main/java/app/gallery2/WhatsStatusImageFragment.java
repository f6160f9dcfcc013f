/*
 * Lists image statuses by reading a status folder straight from external storage, sorted newest
 * first, and shows them in a three-column grid. The folder is picked by API level, with no
 * fallback when the listing is null. Only .png and .jpg files become items, and fileList mirrors
 * them in order. A tap builds an intent for the full-screen viewer with that list and the
 * position, started by FullViewLaunchCallback when the interstitial closes.
 */
package app.gallery2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView;
import com.misanex.hdgallery.gallery2020.GAL_Model.GAL_ModelWhatsappStatus;
import com.misanex.hdgallery.gallery2020.R;

import listeners.StatusItemListener;
import app.gallery.ui.StatusAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class WhatsStatusImageFragment extends Fragment implements StatusItemListener {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyView;
    /**
     * Holds the whole sorted listing, including files the image filter drops.
     */
    public File[] statusFiles;
    public StatusAdapter statusAdapter;
    /**
     * Kept in step with statusItems, so a tapped position indexes both the same way.
     */
    public ArrayList<File> fileList = new ArrayList<>();
    public ArrayList<GAL_ModelWhatsappStatus> statusItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gal_fragment_d_whatsapp_image, container, false);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.rvFileList);
        emptyView = view.findViewById(R.id.llNoData);

        statusItems = new ArrayList<>();
        loadStatuses();

        swipeRefresh.setOnRefreshListener(() -> {
            // Fresh lists before reloading; otherwise every refresh appends the whole listing
            // again.
            statusItems = new ArrayList<>();
            fileList = new ArrayList<>();
            loadStatuses();

            swipeRefresh.setRefreshing(false);
        });

        return view;
    }

    // Lists the WhatsApp image statuses, newest first.
    public final void loadStatuses() {
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp/Media/.Statuses";
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        // API 29 and up reads the folder under Android/media; lower levels read the top-level
        // folder. Both branches replace the initial value.
        if (Build.VERSION.SDK_INT >= 29) {
            folderPath = filePath;
        } else {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/WhatsApp/Media/.Statuses";
        }

        // This local shadows the field of the same name; a null listing makes Arrays.sort throw,
        // which the catch absorbs, leaving the empty view shown.
        File[] statusFiles = new File(folderPath).listFiles();
        this.statusFiles = statusFiles;
        try {

            // Sorts by lastModified descending: files stamped 200 and 100 end up in that order,
            // and ties compare as 0.
            Arrays.sort(statusFiles, new Comparator() {
                @Override
                public int compare(Object file, Object filePath) {
                    if (((File) file).lastModified() > ((File) filePath).lastModified()) {
                        return -1;
                    } else if (((File) file).lastModified() < ((File) filePath).lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });


            // i indexes the full sorted array, so labels count skipped files: sorted [a.mp4,
            // b.png] labels the image "WhatsStatus: 2".
            for (int i = 0; i < this.statusFiles.length; i++) {

                File videoFile = this.statusFiles[i];
                // The suffix test is case-sensitive, so ".JPG" and ".jpeg" files are left out.
                if (Uri.fromFile(videoFile).toString().endsWith(".png") || Uri.fromFile(videoFile).toString().endsWith(".jpg")) {
                    statusItems.add(
                            new GAL_ModelWhatsappStatus(
                                    "WhatsStatus: " + (i + 1),
                                    Uri.fromFile(videoFile),
                                    this.statusFiles[i].getAbsolutePath(),
                                    videoFile.getName()
                            )
                    );
                    fileList.add(videoFile);
                }
            }
        } catch (Exception e) {
            // Any failure still falls through to the visibility step with whatever items were
            // added.
            e.printStackTrace();
        }

        if (statusItems.size() != 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            statusAdapter = new StatusAdapter(getActivity(), statusItems, this);
            // Three columns; view type 1 takes the full row, other types one cell.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (statusAdapter.getItemViewType(position)) {
                        case 1:
                            return 3;
                        default:
                            return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(statusAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, File file) {
        Intent i = new Intent(getActivity(), GALActivityDownFullView.class);
        // The File list rides as a Serializable extra, matching the adapter's positions because
        // both lists were filled together.
        i.putExtra("ImageDataFile", fileList);
        i.putExtra("Position", position);
        i.putExtra("is_from_download", true);
        AdmobAds ads = AdmobAds.getInstance(getActivity());
        // The viewer is started from the ad's close callback through FullViewLaunchCallback, not
        // here.
        ads.closeListener = new FullViewLaunchCallback(this, i);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        ads.showInterstitial5();
    }
}

/*
 * Lists video statuses of the business app by reading its status folder straight from external
 * storage, sorted newest first, in a three-column grid. The folder is picked by API level, falling
 * back to the older location when the listing comes back null. Only .mp4 files become items, and
 * fileList mirrors them in order. A tap builds an intent with that list and the position and hands
 * it to StartIntentAdCallback4 before showing an interstitial.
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

import app.handlers.StartIntentAdCallback4;
import listeners.StatusItemListener;
import app.gallery.ui.StatusAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class WhatsBusinessStatusFragment extends Fragment implements StatusItemListener {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyView;
    /**
     * Holds the whole sorted listing, including files the .mp4 filter drops.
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

        // Fresh lists before reloading; without them each refresh would append the whole listing
        // again.
        swipeRefresh.setOnRefreshListener(() -> {
            statusItems = new ArrayList<>();
            fileList = new ArrayList<>();
            loadStatuses();

            swipeRefresh.setRefreshing(false);
        });

        return view;
    }

    // Lists the WhatsApp Business video statuses, newest first.
    public final void loadStatuses() {
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp Business/Media/.Statuses";
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        // API 29 and up reads the folder under Android/media; lower levels read the top-level
        // folder. Both branches overwrite the initial value.
        if (Build.VERSION.SDK_INT >= 29) {
            folderPath = filePath;
        } else {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/WhatsApp Business/Media/.Statuses";
        }

        // listFiles returns null when the folder is missing or can't be read.
        File[] statusFilesNow = new File(folderPath).listFiles();

        statusFiles = statusFilesNow;
        // Falls back to the older folder; if that listing is also null, Arrays.sort below throws,
        // the catch absorbs it, and the empty view is shown.
        if (statusFilesNow == null) {
            statusFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/WhatsApp Business/Media/.Statuses").listFiles();
        }

        try {
            // Sorts by lastModified descending: files stamped 200 and 100 end up in that order,
            // and equal stamps compare as 0.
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


            // i indexes the full sorted array, so the label number counts skipped files too:
            // sorted [x.jpg, y.mp4] gives "WhatsStatusB: 2".
            for (int i = 0; i < statusFiles.length; i++) {
                File videoFile = statusFiles[i];
                // The suffix check is case-sensitive on the file URI string, so ".MP4" files are
                // left out.
                if (Uri.fromFile(videoFile).toString().endsWith(".mp4")) {
                    statusItems.add(
                            new GAL_ModelWhatsappStatus(
                                    "WhatsStatusB: " + (i + 1),
                                    Uri.fromFile(videoFile),
                                    statusFiles[i].getAbsolutePath(),
                                    videoFile.getName()
                            )
                    );
                    fileList.add(videoFile);
                }
            }
        } catch (Exception e) {
            // A failure here still falls through to the visibility step with whatever items were
            // added.
            e.printStackTrace();
        }


        if (statusItems.size() != 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            statusAdapter = new StatusAdapter(getActivity(), statusItems, this);
            // Three columns; view type 1 spans the full row, other types one cell.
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
        // The File list rides as a Serializable extra; the position matches it because both lists
        // were filled together.
        i.putExtra("ImageDataFile", fileList);
        i.putExtra("Position", position);
        i.putExtra("is_from_download", true);
        AdmobAds ads = AdmobAds.getInstance(getActivity());
        // The viewer is launched through this close listener rather than directly, so it opens
        // when the ad's close callback runs.
        ads.closeListener = new StartIntentAdCallback4(this, i, 1);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        ads.showInterstitial5();
    }
}

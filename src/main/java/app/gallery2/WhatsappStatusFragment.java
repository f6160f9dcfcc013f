/*
 * Lists status videos found on external storage in a three-column grid and opens a full-screen
 * viewer when one is tapped. loadStatuses reads the status folder, sorts it newest first and keeps
 * .mp4 entries, appending them to statusModels and files. It then shows either the grid or
 * noDataLayout. Pull-to-refresh replaces both lists before reloading, because loadStatuses only
 * appends to them. A tap builds the viewer intent and hands it to a close listener on AdmobAds
 * instead of starting it directly.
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

import app.gallery.ui.StatusAdapter;
import listeners.StatusItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class WhatsappStatusFragment extends Fragment implements StatusItemListener {
    public static final int INITIAL_INDEX = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<GAL_ModelWhatsappStatus> statusModels;
    public StatusAdapter adapter;
    public File[] statusFiles;
    public ArrayList<File> files = new ArrayList<>();
    public LinearLayout noDataLayout;

    public final void loadStatuses() {
        // The folder depends on the OS version: API 29 and above use the location under
        // Android/media, older versions a folder at the top of external storage.
        String STATUS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            STATUS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        // listFiles returns null when the folder does not exist; Arrays.sort then throws, the
        // catch below takes the exception, and with no models the no-data layout is shown.
        statusFiles = new File(STATUS_PATH).listFiles();
        try {
            // Newest files first
            Arrays.sort(statusFiles, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    if (file1.lastModified() > file2.lastModified()) {
                        return -1;
                    } else if (file1.lastModified() < file2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            for (int index = 0; index < statusFiles.length; index++) {
                File file = statusFiles[index];

                Uri photo = Uri.fromFile(file);
                String uri = photo.toString();

                // The check is on the end of the file URI string and is case-sensitive, so only
                // names ending in lowercase .mp4 are listed.
                if (uri.endsWith(".mp4")) {
                    // The label counts from 1 using the index in the full sorted array, not in the
                    // filtered list: if entry 0 is an image and entry 1 a video, the first listed
                    // video is labelled 2.
                    statusModels.add(new GAL_ModelWhatsappStatus("WhatsStatus: " + (index + 1), Uri.fromFile(file), statusFiles[index].getAbsolutePath(), file.getName()));
                    // onItemClick sends this list together with the tapped position, so it has to
                    // stay in the same order as statusModels.
                    files.add(file);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter and layout manager are rebuilt on every load, including each refresh.
        if (statusModels.size() != 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new StatusAdapter(getActivity(), statusModels, this);

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            // Items for which adapter.getItemViewType(position) returns 1 take all 3 columns; every other item
            // takes one cell.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == 1)
                        return 3;
                    else
                        return 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(int position, File file) {
        Intent intent = new Intent(getActivity(), GALActivityDownFullView.class);
        // files is an ArrayList of File, which is serializable, so it can travel as an intent
        // extra; the viewer also receives the tapped position and is_from_download set to true.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        intent.putExtra("is_from_download", true);
        AdmobAds ads = AdmobAds.getInstance(getActivity());
        // The intent goes to StatusLaunchCallback, which is stored as the AdmobAds close listener
        // before closeDialog is called.
        ads.closeListener = new StatusLaunchCallback(this, intent);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        ads.closeDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gal_fragment_d_whatsapp_image, container, false);
        // Created before the first load, since loadStatuses adds to statusModels and never creates
        // it.
        statusModels = new ArrayList<>();
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.rvFileList);
        noDataLayout = view.findViewById(R.id.llNoData);
        loadStatuses();
        swipeRefresh.setOnRefreshListener(() -> {
            // Both lists are replaced first so that a refresh does not double every entry; loading
            // runs synchronously, so the refresh spinner is stopped right afterward.
            statusModels = new ArrayList<>();
            files = new ArrayList<>();
            loadStatuses();
            swipeRefresh.setRefreshing(false);
        });
        return view;
    }
}

/*
 * Lists image statuses found in a fixed folder under external storage and opens a tapped one in a
 * full-screen viewer. onCreateView makes a new model list and calls loadStatuses. That method
 * reads the folder, sorts it newest first and keeps .png and .jpg files, filling statusModels and
 * selectedFiles side by side. It then builds a new adapter and a three-column grid, or shows the
 * no-data layout. Pull-to-refresh creates fresh lists and runs loadStatuses again. onItemClick
 * does not start the viewer itself: it gives the viewer intent to the ad helper as its close
 * listener and asks for an interstitial.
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

import app.handlers.ActivityLaunchCallback;
import app.gallery.ui.StatusAdapter;
import listeners.StatusItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class WhatsStatusFragment extends Fragment implements StatusItemListener {

    public StatusAdapter adapter;
    public static final int initialPosition = 0;
    /**
     * Holds the same files as statusModels in the same order, so an adapter position also indexes
     * this list.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public ArrayList<GAL_ModelWhatsappStatus> statusModels;
    public File[] statusFiles;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;

    @Override
    public void onItemClick(int position, File selectedFile) {
        Intent intent = new Intent(getActivity(), GALActivityDownFullView.class);
        // The whole list goes into the intent together with the tapped position, so the viewer
        // receives every kept status.
        intent.putExtra("ImageDataFile", selectedFiles);
        intent.putExtra("Position", position);
        intent.putExtra("is_from_download", true);
        AdmobAds ads = AdmobAds.getInstance(getActivity());
        // The intent is not started here. It goes to ActivityLaunchCallback, with this fragment
        // and the value 1, as the ad helper's close listener.
        ads.closeListener = new ActivityLaunchCallback(this, intent, 1);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        ads.showInterstitial5();
    }

    public final void loadStatuses() {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
        // From API level Q on, a path under Android/media is tried first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        }
        this.statusFiles = new File(path).listFiles();
        // listFiles returns null when the folder is missing or unreadable, so the older location
        // is tried next. If that is null too, Arrays.sort throws a NullPointerException, the catch
        // logs it, and the lists stay empty.
        if (this.statusFiles == null) {
            this.statusFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses").listFiles();
        }
        try {
            // newest first
            Arrays.sort(this.statusFiles, new Comparator<File>() {

                @Override
                public int compare(File file, File file2) {
                    // Returns -1, 1 or 0 so the larger lastModified sorts first. Ties keep their
                    // relative order, because Arrays.sort on objects is stable.
                    if (file.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    return file.lastModified() < file2.lastModified() ? 1 : 0;
                }
            });
            int i = 0;
            while (true) {
                File[] fileArr = this.statusFiles;
                if (i < fileArr.length) {
                    File file = fileArr[i];
                    // The suffix check is case-sensitive, so a .JPG or .mp4 file is skipped.
                    if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg")) {
                        // The label counts position in the whole sorted array, not among kept
                        // images: if the first file is a video, the first image is labelled 2.
                        this.statusModels.add(new GAL_ModelWhatsappStatus("WhatsStatusB: " + (i + 1), Uri.fromFile(file), this.statusFiles[i].getAbsolutePath(), file.getName()));
                        this.selectedFiles.add(file);
                    }
                    i++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.statusModels.size() > 0) {
            this.noDataLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.adapter = new StatusAdapter(getActivity(), this.statusModels, this);
            // A new layout manager is built on every load, so a refresh replaces the earlier grid
            // setup.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // View type 1 spans all three columns. Other items take one.
                    return adapter.getItemViewType(i) == 1 ? 3 : 1;
                }
            });
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.setAdapter(this.adapter);
            return;
        }
        this.noDataLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.gal_fragment_d_whatsapp_image, viewGroup, false);

        this.swipeRefresh = inflate.findViewById(R.id.swipeRefresh);
        this.recyclerView = inflate.findViewById(R.id.rvFileList);
        this.noDataLayout = inflate.findViewById(R.id.llNoData);
        // Must exist before loadStatuses runs, because that method adds to it directly.
        this.statusModels = new ArrayList<>();
        loadStatuses();
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {

                // Both lists are recreated before reloading, or the refreshed entries would be
                // added after the old ones.
                statusModels = new ArrayList<>();
                selectedFiles = new ArrayList<>();
                loadStatuses();
                // loadStatuses runs synchronously, so the spinner stops only after the new list is
                // built.
                swipeRefresh.setRefreshing(false);
            }
        });
        return inflate;
    }
}

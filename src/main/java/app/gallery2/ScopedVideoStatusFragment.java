/*
 * Shows video statuses in a three-column grid, taken from a list of URIs handed in at
 * construction, and opens a full-screen viewer on tap once an interstitial ad closes. onCreateView
 * binds the views and loads the list, and a swipe refresh empties the lists and loads again.
 * loadStatuses keeps only URIs ending in .mp4, filling statusItems and fileList side by side, then
 * copies each kept URI into uriList. onItemClick puts those lists and the tapped position into an
 * intent, started through EventCheckCallback. Loading happens only above API 29.
 */
package app.gallery2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView2;
import com.misanex.hdgallery.gallery2020.GAL_Model.GAL_ModelWhatsappStatus;
import com.misanex.hdgallery.gallery2020.R;

import listeners.StatusItemListener;
import app.gallery.ui.StatusAdapter;

import java.io.File;
import java.util.ArrayList;

public class ScopedVideoStatusFragment extends Fragment implements StatusItemListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyView;
    public StatusAdapter statusAdapter;
    public ArrayList<GAL_ModelWhatsappStatus> statusItems;
    public ArrayList<Uri> uriList = new ArrayList<>();
    /**
     * Kept in step with statusItems, so the Position extra points at the same entry in both.
     */
    public ArrayList<File> fileList = new ArrayList<>();
    /**
     * Has no initial value; the constructor stores the caller's list itself, and loadStatuses
     * reads it.
     */
    public ArrayList<Uri> sourceUris;

    public ScopedVideoStatusFragment(ArrayList<Uri> mTrustedPermissionUris) {
        sourceUris = mTrustedPermissionUris;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gal_fragment_d_whatsapp_image, container, false);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.rvFileList);
        emptyView = view.findViewById(R.id.llNoData);

        // Must be non-null before loadStatuses, because loadStatuses only appends to it.
        statusItems = new ArrayList<>();
        loadStatuses();

        // Fresh lists come before reloading, or each refresh would append duplicates of every
        // entry.
        swipeRefresh.setOnRefreshListener(() -> {
            statusItems = new ArrayList<>();
            fileList = new ArrayList<>();
            uriList = new ArrayList<>();

            loadStatuses();

            swipeRefresh.setRefreshing(false);
        });

        return view;
    }

    // Builds the video status list from the granted URIs (Android 11 and later only).
    public final void loadStatuses() {

        // Only API 30 and up; on 29 or lower nothing is added and neither view's visibility is
        // changed.
        if (Build.VERSION.SDK_INT > 29) {
            for (int i = 0; i < sourceUris.size(); i++) {
                try {
                    Uri videoFile = sourceUris.get(i);
                    // The suffix test is case-sensitive, so ".MP4" is skipped; the label below
                    // uses the source index, so [a.jpg, b.mp4] yields "WhatsStatus: 2".
                    if (videoFile.toString().endsWith(".mp4")) {
                        statusItems.add(
                                new GAL_ModelWhatsappStatus(
                                        "WhatsStatus: " + (i + 1),
                                        videoFile,
                                        new File(videoFile.toString()).getAbsolutePath(),
                                        new File(videoFile.toString()).getName()
                                )
                        );
                        // Uses the URI's path component, while the model above wraps the full URI
                        // string in a File.
                        fileList.add(new File(sourceUris.get(i).getPath()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure returns at once, leaving partial items unshown, not copied into
                    // uriList, and visibility unchanged.
                    return;
                }
            }


            if (statusItems.size() != 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // uriList follows the filtered order, matching fileList index for index.
                for (int i = 0; i < statusItems.size(); i++) {
                    uriList.add(statusItems.get(i).getUri());
                }
                statusAdapter = new StatusAdapter(getActivity(), statusItems, this);

                // Three columns; view type 1 takes the whole row, other types one cell each.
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
    }

    @Override
    public void onItemClick(int position, File file) {
        Intent i;
        // API 30 and up opens the second viewer and adds the URI list under "ImageDataFile1"; both
        // viewers get the File list and position.
        if (Build.VERSION.SDK_INT > 29) {
            i = new Intent(getActivity(), GALActivityDownFullView2.class);
            i.putParcelableArrayListExtra("ImageDataFile1", uriList);
        } else {
            i = new Intent(getActivity(), GALActivityDownFullView.class);
        }
        i.putExtra("ImageDataFile", fileList);
        i.putExtra("Position", position);
        i.putExtra("is_from_download", true);

        AdmobAds ads = AdmobAds.getInstance(getActivity());
        // The viewer starts when the ad's close callback runs, through EventCheckCallback holding
        // this fragment and the intent.
        ads.closeListener = new EventCheckCallback(this, i);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        ads.showInterstitial5();
    }
}

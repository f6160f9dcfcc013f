/*
 * Shows image statuses in a three-column grid, taken from a list of URIs handed in at
 * construction, and opens a full-screen viewer on tap once an interstitial ad closes. onCreateView
 * binds the views and loads the list, and a swipe refresh empties the lists and loads again.
 * loadStatuses keeps only URIs ending in .png or .jpg, filling statusItems and fileList side by
 * side, then copies each kept URI into uriList. onItemClick puts those lists and the tapped
 * position into an intent. Loading happens only above API 29; otherwise the layout stays as
 * inflated.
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

public class ScopedImageStatusFragment extends Fragment implements StatusItemListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyView;
    public StatusAdapter statusAdapter;
    /**
     * Kept in step with statusItems, so the Position extra points at the same entry in both.
     */
    public ArrayList<File> fileList = new ArrayList<>();
    public ArrayList<GAL_ModelWhatsappStatus> statusItems;
    /**
     * Rebuilt from the filtered items, so it lines up by index with fileList.
     */
    public ArrayList<Uri> uriList = new ArrayList<>();

    public ArrayList<Uri> sourceUris= new ArrayList<Uri>();

    /**
     * Stores the caller's list itself, not a copy, so changes the caller makes to it show up on
     * the next refresh.
     */
    public ScopedImageStatusFragment(ArrayList<Uri> mTrustedPermissionUris) {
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

        // All three lists get fresh instances before reloading; otherwise loadStatuses would
        // append a second copy of every entry.
        swipeRefresh.setOnRefreshListener(() -> {
            statusItems = new ArrayList<>();
            fileList = new ArrayList<>();
            uriList = new ArrayList<>();

            loadStatuses();

            // The load is synchronous, so the spinner can stop as soon as it returns.
            swipeRefresh.setRefreshing(false);
        });

        return view;
    }

    // Builds the image status list from the granted URIs (Android 11 and later only).
    public final void loadStatuses() {

        // Only API 30 and up; on 29 or lower nothing is added and neither view's visibility is
        // changed.
        if (Build.VERSION.SDK_INT > 29) {
            for (int i = 0; i < sourceUris.size(); i++) {
                try {
                    // The suffix check is case-sensitive on the whole URI string, so a URI ending
                    // in ".JPG" or ".jpeg" is skipped.
                    if (sourceUris.get(i).toString().endsWith(".png") || sourceUris.get(i).toString().endsWith(".jpg")) {
                        // The number comes from the source index, not the item count: sources
                        // [a.mp4, b.jpg] label the single image "WhatsStatus: 2".
                        statusItems.add(
                                new GAL_ModelWhatsappStatus(
                                        "WhatsStatus: " + (i + 1),
                                        sourceUris.get(i),
                                        new File(sourceUris.get(i).toString()).getAbsolutePath(),
                                        new File(sourceUris.get(i).toString()).getName()
                                )
                        );
                        // Uses the URI's path component, whereas the model above wraps the whole
                        // URI string in a File.
                        fileList.add(new File(sourceUris.get(i).getPath()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure ends the method at once, so items gathered so far are not
                    // mirrored into uriList or shown, and visibility is left as it was.
                    return;
                }
            }


            if (statusItems.size() != 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                for (int i = 0; i < statusItems.size(); i++) {
                    uriList.add(statusItems.get(i).getUri());
                }
                statusAdapter = new StatusAdapter(getActivity(), statusItems, this);
                // Three columns per row; the lookup below gives view type 1 the full row (3 spans)
                // and every other type one cell.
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
        // API 30 and up opens the second viewer and also hands it the URI list under
        // "ImageDataFile1".
        if (Build.VERSION.SDK_INT > 29) {
            i = new Intent(getActivity(), GALActivityDownFullView2.class);
            i.putParcelableArrayListExtra("ImageDataFile1", uriList);
        } else {
            i = new Intent(getActivity(), GALActivityDownFullView.class);
        }
        // The File list travels as a Serializable extra under the same key for both viewers.
        i.putExtra("ImageDataFile", fileList);
        i.putExtra("Position", position);
        i.putExtra("is_from_download", true);

        AdmobAds ads = AdmobAds.getInstance(getActivity());
        Intent finalI = i;
        // The viewer is not started here but from the ad's close callback; finalI exists because
        // the lambda may only capture an effectively final local.
        ads.closeListener = () -> {
            startActivity(finalI);
        };
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        ads.showInterstitial5();
    }
}

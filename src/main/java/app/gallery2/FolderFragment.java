/*
 * Shows media folders in a two-column grid filled by MediaLoader.loadFolders. Its callback stores
 * the list, hides the progress bar and shows either the grid or the no-data layout. onViewCreated
 * always starts a load. onResume first restores any saved grid scroll state, then loads again only
 * when the folder list is empty or GAL_MyApplication.adShowing is true. onSaveInstanceState keeps
 * the layout manager state in the layoutState field, which onResume reads, and also in the bundle.
 * The two load callbacks have identical bodies.
 */
package app.gallery2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelFolderImage;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.MediaLoader;
import app.gallery.ui.FolderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FolderFragment extends Fragment {
    public GridLayoutManager layoutManager;
    public FolderAdapter adapter;

    /**
     * Starts empty, so an onResume that runs before any result arrives starts a load.
     */
    public ArrayList<GAL_ModelFolderImage> folders = new ArrayList();
    /**
     * Bundle key under which onSaveInstanceState stores the grid state.
     */
    public String listStateKey = "LIST_STATE_KEY1";



    public RecyclerView recyclerView;


    public ProgressBar progressBar;
    public LinearLayout noDataLayout;


    /**
     * Assigned only in onSaveInstanceState. It stays null until state has been saved once, and
     * while it is null onResume skips the restore.
     */
    public Parcelable layoutState;

    @Override

    public void onResume() {
        super.onResume();

        if (this.layoutState != null) {
            GridLayoutManager layoutManager = this.layoutManager;
            // Throws if onResume runs before onCreateView has built the layout manager.
            Objects.requireNonNull(layoutManager);
            // restore the saved scroll state of the grid
            layoutManager.onRestoreInstanceState(this.layoutState);
        }

        // Loads again only when nothing is shown yet or GAL_MyApplication.adShowing is set.
        // Otherwise the current adapter and list stay as they are.
        if(folders.size()<=0 || GAL_MyApplication.adShowing) {

            MediaLoader.loadFolders(requireContext(), new MediaLoader.MediaLoadCallback() {
                @Override
                public void onResult(List result) {

                    // The callback passes a raw List, which is cast to ArrayList.
                    folders = (ArrayList) result;
                    progressBar.setVisibility(View.GONE);
                    if (folders != null && folders.size() != 0) {

                        adapter = new FolderAdapter(getActivity(), folders);
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                // Items of view type 1 span both columns. All other items take one
                                // cell.
                                return adapter.getItemViewType(i) == 1 ? 2 : 1;
                            }
                        });
                        recyclerView.setAdapter(adapter);

                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

    }


    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.gal_fragment_folder, viewGroup, false);

        this.noDataLayout = inflate.findViewById(R.id.llNoData);
        this.progressBar = inflate.findViewById(R.id.progressBar);
        this.recyclerView = inflate.findViewById(R.id.rvFolder);
        // Two columns, matching the span of 2 that the lookups return for view type 1.
        this.layoutManager = new GridLayoutManager(requireContext(), 2);

        this.recyclerView.setLayoutManager(this.layoutManager);
        return inflate;
    }

    @Override

    public void onCreate(@androidx.annotation.Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override

    public void onViewCreated(@androidx.annotation.Nullable View view, @androidx.annotation.Nullable Bundle bundle) {

        // Loads every time the view is created, whatever the folder list holds.
        MediaLoader.loadFolders(requireContext(), new MediaLoader.MediaLoadCallback() {
            @Override
            public void onResult(List result) {

                folders = (ArrayList) result;
                progressBar.setVisibility(View.GONE);
                if (folders != null && folders.size() != 0) {

                    adapter = new FolderAdapter(getActivity(), folders);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            return adapter.getItemViewType(i) == 1 ? 2 : 1;
                        }
                    });
                    recyclerView.setAdapter(adapter);

                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Kept in a field as well, so a later onResume of this same instance can restore the
        // scroll position without reading the bundle.
        Parcelable state = this.layoutManager.onSaveInstanceState();
        this.layoutState = state;

        bundle.putParcelable(this.listStateKey, state);
    }

}

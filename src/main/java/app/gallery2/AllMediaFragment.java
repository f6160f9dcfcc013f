/*
 * Shows every photo and video in a three-column grid, with tiles above it that open other features
 * once storage permission is granted. Media is loaded through loadMedia when the view is created
 * and again in onResume, and each load builds a fresh MediaGridAdapter and span lookup. When the
 * adapter reports that a selection has started, a contextual action mode opens on the main
 * activity's toolbar and is kept in the static activeActionMode. Its callback deletes or shares
 * the adapter's selectedImages. On API 30 and above a delete ends in onActivityResult with request
 * code 20000, which also flags GAL_MyApplication.adLoaded so the next onResume reloads the list.
 */
package app.gallery2;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMain;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.gallery.GalleryUtils;
import app.gallery.MediaLoader;
import app.gallery.ui.MediaGridAdapter;
import app.handlers.LockScreenNavigationTask;
import app.handlers.MediaScanListener;
import app.handlers.LockScreenActionTask;
import app.handlers.MultiModeHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllMediaFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public ProgressBar progressBar;

    public GridLayoutManager layoutManager;
    /**
     * The list currently shown in the grid; onResume treats a non-empty list as already loaded
     * unless adLoaded is set.
     */
    public ArrayList<GAL_ModelImage> images = new ArrayList<>();
    public MediaGridAdapter adapter;
    /**
     * Static, so one action mode is shared by every instance of this fragment; null means no mode
     * is open, which is what lets onSelectionStarted open a new one.
     */
    public static ActionMode activeActionMode;
    public ActionModeCallback actionModeCallback = new ActionModeCallback();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20000 is the request code given to startIntentSenderForResult for the MediaStore delete
        // request, so this block runs once the user has answered that system dialog.
        if (requestCode == 20000) {
            // Setting adLoaded makes the next onResume take its reload branch, so deleted items
            // drop out of the grid.
            GAL_MyApplication.adLoaded = true;
            GAL_MyApplication.adShowing = true;

            // Asks the media scanner to rescan each selected path; this has to run before
            // clearSelection below empties the list it walks.
            for (int i = 0; i < adapter.selectedImages.size(); i++) {
                File file = new File(adapter.selectedImages.get(i).thumb_img);
                MediaScannerConnection.scanFile(requireContext(), new String[]{file.getAbsolutePath()}, null, MediaScanListener.actionModeScanListener);
            }

            adapter.clearSelection();
            // Ends the action mode that the API 30 delete branch left open while waiting for this
            // result.
            activeActionMode.finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();



        // Reloading is skipped only when there is already data and no delete has set adLoaded; an
        // empty list always takes the reload branch.
        if (images.size() > 0 && !GAL_MyApplication.adLoaded) {

        } else {
            // Cleared before loading, so a later resume with no new delete keeps the current list.
            GAL_MyApplication.adLoaded = false;

            loadMedia(new MediaLoader.MediaLoadCallback() {
                @Override
                public void onResult(List allImagesList) {
                    // The spinner is hidden whatever the result, including an empty one.
                    progressBar.setVisibility(View.GONE);
                    images = new ArrayList<>();
                    images = (ArrayList<GAL_ModelImage>) allImagesList;
                    // An empty result hides the grid and shows noDataLayout instead.
                    if (images.size() != 0) {
                        adapter = new MediaGridAdapter(getActivity(), images, "normal", new MediaGridAdapter.SelectionListener() {

                            @Override
                            public void onSelectionStarted() {
                                // Opens at most one action mode; further selection starts while a
                                // mode is open reuse it.
                                if (AllMediaFragment.activeActionMode == null) {
                                    AllMediaFragment.activeActionMode = GALActivityMain.toolbar.startActionMode(actionModeCallback);
                                }
                            }
                        });
                        // Items whose view type is 1 return 3 and so fill a whole row of the
                        // 3-column grid; every other item takes a single cell.
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override

                            public int getSpanSize(int position) {
                                if (adapter.getItemViewType(position) == 1)
                                    return 3;
                                else
                                    return 1;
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

    /**
     * Drives the contextual bar for selected media; every callback except onDestroyActionMode
     * stores the mode it receives in activeActionMode.
     */
    public class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Items other than menu_delete and menu_share fall through to the default case, which
            // returns false.
            mode.getMenuInflater().inflate(R.menu.gal_menu_actionmode, menu);
            AllMediaFragment.activeActionMode = mode;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            AllMediaFragment.activeActionMode = mode;

            switch (item.getItemId()) {
                case R.id.menu_delete:
                    ArrayList<Uri> contentUrisList = new ArrayList<>();

                    // A separate list of the selection taken when delete is tapped; both delete
                    // paths walk this list.
                    ArrayList<GAL_ModelImage> mediaItems = new ArrayList<>();
                    mediaItems.addAll(adapter.selectedImages);
                    // On API 30 and above deletion goes through MediaStore.createDeleteRequest,
                    // which takes content URIs rather than file paths.
                    if (Build.VERSION.SDK_INT >= 30) {

                        for (int i = 0; i < mediaItems.size(); i++) {
                            File file = new File(mediaItems.get(i).thumb_img);

                            // Finds the MediaStore row id for the file path; the id is then
                            // appended to the images or videos collection URI, chosen by
                            // media_type.
                            long mediaId = GalleryUtils.getMediaIdByPath(requireContext(), file.getAbsolutePath());

                            Uri mediaUri = null;
                            if (mediaItems.get(i).media_type == 1) { // Image
                                Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                                mediaUri = ContentUris.withAppendedId(collection, mediaId);

                            } else if (mediaItems.get(i).media_type == 3) { // Video
                                Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                                mediaUri = ContentUris.withAppendedId(collection, mediaId);

                            }

                            // Requests a scan of the path with a completion listener that does
                            // nothing.
                            MediaScannerConnection.scanFile(
                                    requireContext(),
                                    new String[]{file.getAbsolutePath()},
                                    null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(
                                                String path,
                                                Uri uri) {

                                        }
                                    });

                            contentUrisList.add(mediaUri);

                        }

                        // The system asks the user to confirm; the result arrives in onActivityResult
                        PendingIntent pi = MediaStore.createDeleteRequest(getActivity().getContentResolver(), contentUrisList);
                        try {
                            // Request code 20000 routes the user's answer to onActivityResult,
                            // which rescans, clears the selection and finishes the mode, so this
                            // branch does none of that itself.
                            startIntentSenderForResult(pi.getIntentSender(), 20000, null, 0, 0, 0, null);

                        } catch (IntentSender.SendIntentException e) {
                            // If the sender cannot be started, the error is only printed and the
                            // selection and mode stay open.
                            e.printStackTrace();
                        }
                    } else {
                        // Below API 30 each file is deleted directly; deleted is the AND of all
                        // results, so with three files where only the second fails it ends false
                        // and shows the failure toast, while an empty selection leaves it true.
                        boolean deleted = true;
                        for (int i = 0; i < mediaItems.size(); i++) {
                            File delteFileURI = new File(mediaItems.get(i).thumb_img);
                            deleted &= delteFileURI.delete();
                        }
                        Toast.makeText(requireContext(), deleted ? "File deleted successfully" : "File not deleted", Toast.LENGTH_SHORT).show();
                        // This branch completes immediately, so it clears the selection and closes
                        // the mode here.
                        adapter.clearSelection();
                        mode.finish();
                    }

                    return true;

                case R.id.menu_share:
                    // Builds a File from each selected item's thumb_img path, shares them through
                    // GalleryUtils.shareFiles, then leaves selection mode.
                    ArrayList<File> files = new ArrayList<>();
                    for (int i = 0; i < adapter.selectedImages.size(); i++) {
                        files.add(new File(adapter.selectedImages.get(i).thumb_img));
                    }
                    GalleryUtils.shareFiles(requireContext(), files);
                    adapter.clearSelection();
                    mode.finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            AllMediaFragment.activeActionMode = mode;
            // Returning false tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends: it clears the selection, resets the adapter's static
            // selection flag and the static mode so a new mode can start, then redraws every item
            // so selection marks disappear.
            adapter.clearSelection();
            MediaGridAdapter.isSelectionMode = false;
            AllMediaFragment.activeActionMode = null;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gal_fragment_all, container, false);
        noDataLayout = view.findViewById(R.id.llNoData);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.rvGallery);
        View topllLayout = view.findViewById(R.id.llTop);
        topllLayout.setVisibility(View.VISIBLE);

        // Three columns; the span lookups set in the load callbacks return 3 to make an item fill
        // a full row of this grid.
        layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        view.findViewById(R.id.cvVideoPlayer).setOnClickListener(new VideosClickListener());
        // Like the other tiles, the collage tile acts only after every storage permission is
        // granted; it then stores a CollageClickListener on the AdmobAds instance before calling
        // closeDialog.
        view.findViewById(R.id.cvCollegeMaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        AdmobAds ads = AdmobAds.getInstance(getActivity());
                        ads.closeListener = new CollageClickListener(AllMediaFragment.this);
                        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                        ads.closeDialog();
                    }


                });
            }
        });
        view.findViewById(R.id.cvVideoDownloader).setOnClickListener(new DownloaderClickListener());
        view.findViewById(R.id.cvMyDownloads).setOnClickListener(new SavedClickListener());
        return view;
    }

    /**
     * Requests read and write external storage through Dexter and calls
     * callback.onPermissionGranted only when all of them are granted; a partial grant calls
     * nothing. If any permission is permanently denied, a dialog offers the app's settings page
     * through GoToSettingsListener, and its Cancel button only closes it.
     */
    public void requestStoragePermission(PermissionCallback callback) {

        Dexter.withContext(requireContext())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    callback.onPermissionGranted();
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Need Permissions")
                            .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                            .setPositiveButton("GOTO SETTINGS", new GoToSettingsListener(AllMediaFragment.this))
                            .setNegativeButton("Cancel", CancelListener.INSTANCE).show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Goes straight on to the system prompt without showing a rationale.
                token.continuePermissionRequest();
            }
        }).check();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Loads media as soon as the view exists; the callback matches the one in onResume,
        // building a fresh adapter and span lookup over the result.
        loadMedia(new MediaLoader.MediaLoadCallback() {
            @Override
            public void onResult(List allImagesList) {
                progressBar.setVisibility(View.GONE);
                images = (ArrayList<GAL_ModelImage>) allImagesList;
                if (images.size() != 0) {
                    adapter = new MediaGridAdapter(getActivity(), images, "normal", new MediaGridAdapter.SelectionListener() {

                        @Override
                        public void onSelectionStarted() {
                            if (AllMediaFragment.activeActionMode == null) {
                                AllMediaFragment.activeActionMode = GALActivityMain.toolbar.startActionMode(actionModeCallback);

                            }
                        }
                    });
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (adapter.getItemViewType(position) == 1)
                                return 3;
                            else
                                return 1;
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
    public void onDestroy() {
        super.onDestroy();

        // Closes any open action mode when the fragment is destroyed and clears the static, so a
        // later instance does not pick up this mode.
        ActionMode actionMode = AllMediaFragment.activeActionMode;
        if (actionMode != null) {
            actionMode.finish();
            activeActionMode = null;
        }


    }

    /** The cvVideoPlayer tile: once storage is granted, goes on after the ad. */
    public class VideosClickListener implements View.OnClickListener {
        public final AllMediaFragment fragment = AllMediaFragment.this;

        @Override
        public void onClick(View v) {
            requestStoragePermission(new Callback());
        }

        public class Callback implements PermissionCallback {
            public final VideosClickListener parent = VideosClickListener.this;

            @Override
            public void onPermissionGranted() {
                AdmobAds ads = AdmobAds.getInstance(getActivity());
                // A MultiModeHandler built from this callback and the value 1 is stored on the
                // shared AdmobAds instance before closeDialog is called.
                ads.closeListener = new MultiModeHandler(this, 1);
                AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                ads.closeDialog();
            }
        }
    }

    /** The cvVideoDownloader tile: once storage is granted, goes on after the ad. */
    public class DownloaderClickListener implements View.OnClickListener {
        public final AllMediaFragment fragment = AllMediaFragment.this;

        @Override
        public void onClick(View v) {
            requestStoragePermission(new Callback());
        }

        public class Callback implements PermissionCallback {
            public final DownloaderClickListener parent = DownloaderClickListener.this;

            @Override
            public void onPermissionGranted() {
                AdmobAds ads = AdmobAds.getInstance(getActivity());
                // Same sequence as the video tile, with a LockScreenActionTask as the close
                // listener.
                ads.closeListener = new LockScreenActionTask(this, 1);
                AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                ads.closeDialog();
            }
        }
    }

    /** The cvMyDownloads tile: once storage is granted, goes on after the ad. */
    public class SavedClickListener implements View.OnClickListener {
        public final AllMediaFragment fragment = AllMediaFragment.this;

        @Override
        public void onClick(View v) {
            requestStoragePermission(new Callback());
        }

        public class Callback implements PermissionCallback {
            public final SavedClickListener parent = SavedClickListener.this;

            @Override
            public void onPermissionGranted() {
                AdmobAds ads = AdmobAds.getInstance(getActivity());
                // Same sequence again, with a LockScreenNavigationTask as the close listener.
                ads.closeListener = new LockScreenNavigationTask(this, 1);
                AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                ads.closeDialog();
            }
        }
    }

    /** Loads what this page lists: every photo and video. */
    public void loadMedia(MediaLoader.MediaLoadCallback callback) {
        // requireContext throws if the fragment is no longer attached, so this must be called
        // while the fragment is attached.
        MediaLoader.loadImages(requireContext(), callback);
    }

    /**
     * Public so that handlers holding only a reference to this fragment can start an activity
     * through it.
     */
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Called by requestStoragePermission only after every requested permission has been granted.
     */
    public interface PermissionCallback {
        void onPermissionGranted();
    }
}

/*
 * Shows WhatsApp statuses in an Images tab and a Videos tab. On API 29 and below the tabs are
 * fragments built without arguments. Above 29 the screen looks for a persisted grant on the status
 * folder tree. If none exists it shows the permission panel; otherwise it starts
 * LoadStatusFilesTask, which lists the tree into statusUris in the background and then builds the
 * pager with scoped fragments over that list. onActivityResult stores a new grant from a result
 * for request 2001 and starts the same task. StatusPagerAdapter backs both paths with parallel
 * page and title lists.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.misanex.hdgallery.gallery2020.R;
import com.google.android.material.tabs.TabLayout;

import app.gallery.AppUtils;
import app.gallery.GalleryUtils;

import app.handlers.WhatsappShareClickListener;
import app.handlers.WhatsappStatusClickListener;

import java.util.ArrayList;
import java.util.List;

import app.gallery2.ScopedImageStatusFragment;
import app.gallery2.ScopedVideoStatusFragment;
import app.gallery2.WhatsStatusImageFragment;
import app.gallery2.WhatsappStatusFragment;

import ads.dialog.SplashActivity;

public class GALActivityDownWhatsapp extends SplashActivity {
    /** The status folder's tree, as the system picker grants it. */
    private static final String STATUS_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Filled only by LoadStatusFilesTask on a worker thread and passed to both scoped fragments in
     * onPostExecute; it is created once per onCreate, so a later task run adds to the entries
     * already there.
     */
    public ArrayList<Uri> statusUris;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_down_whatsapp);
        GalleryUtils.setupBackAndTitle(GALActivityDownWhatsapp.this, getResources().getString(R.string.whatsapp_app_name));
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        AppUtils.ensureDownloadDir();

        // Linked again below after each adapter is set.
        this.tabLayout.setupWithViewPager(this.viewPager);

        findViewById(R.id.ivAppIcon).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageResource(R.drawable.gal_down_whatsapp_logo);

        this.statusUris = new ArrayList<>();
        // Above API 29 the folder is read only through a document-tree grant, tested in the else
        // branch.
        if (Build.VERSION.SDK_INT <= 29) {
            // The value 1 is FragmentPagerAdapter's behavior flag for resuming only the current
            // page.
            StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(getSupportFragmentManager(), 1);
            statusPagerAdapter.pages.add(new WhatsStatusImageFragment());
            statusPagerAdapter.titles.add(getResources().getString(R.string.images));
            statusPagerAdapter.pages.add(new WhatsappStatusFragment());
            statusPagerAdapter.titles.add(getResources().getString(R.string.videos));

            this.viewPager.setAdapter(statusPagerAdapter);
            this.viewPager.setOffscreenPageLimit(1);
            this.tabLayout.setupWithViewPager(this.viewPager);
        } else {
            boolean hasStatusPermission = false;
            // Matched with contains, so a persisted URI counts when its string includes
            // STATUS_TREE anywhere.
            for (UriPermission permission : getContentResolver().getPersistedUriPermissions()) {
                if (permission.getUri().toString().contains(STATUS_TREE)) {
                    hasStatusPermission = true;
                    break;
                }
            }
            if (hasStatusPermission) {
                // The progress dialog opened here is closed by onPostExecute, or by onCancelled if
                // the task is cancelled.
                AppUtils.showProgressDialog(GALActivityDownWhatsapp.this);
                new LoadStatusFilesTask().execute(new String[0]);
                findViewById(R.id.llStoragePermission).setVisibility(View.GONE);
                this.tabLayout.setVisibility(View.VISIBLE);
            } else {
                // Without a grant, the permission panel is shown and the tabs hidden; its lblAllow
                // control gets WhatsappStatusClickListener below.
                findViewById(R.id.llStoragePermission).setVisibility(View.VISIBLE);
                this.tabLayout.setVisibility(View.GONE);
            }
        }
        findViewById(R.id.ivAppIcon).setOnClickListener(new WhatsappShareClickListener(GALActivityDownWhatsapp.this));
        findViewById(R.id.lblAllow).setOnClickListener(new WhatsappStatusClickListener(GALActivityDownWhatsapp.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only request code 2001 with RESULT_OK is handled; any other result is ignored.
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                Uri data = intent.getData();
                // The same prefix as in onCreate and the task, so another folder is refused.
                if (data.toString().contains(STATUS_TREE)) {
                    // Flag 3 is read plus write (1 | 2); persisting it lets later onCreate calls
                    // find the grant in the loop above.
                    getContentResolver().takePersistableUriPermission(data, 3);
                    AppUtils.showProgressDialog(GALActivityDownWhatsapp.this);
                    if (Build.VERSION.SDK_INT > 29) {
                        new LoadStatusFilesTask().execute(new String[0]);
                    }
                } else {
                    // A different folder is not persisted; only the wrong-folder strings are
                    // passed to GalleryUtils.exportFileToMain.
                    GalleryUtils.exportFileToMain(GALActivityDownWhatsapp.this, getResources().getString(R.string.wrong_folder), getResources().getString(R.string.selected_wrong_folder));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class LoadStatusFilesTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... strArr) {
            // Ends as the index of the last persisted grant containing STATUS_TREE, or -1 when
            // none does, since the loop does not stop at the first match.
            int permissionIndex = -1;
            for (int i = 0; i < GALActivityDownWhatsapp.this.getContentResolver().getPersistedUriPermissions().size(); i++) {
                if (GALActivityDownWhatsapp.this.getContentResolver().getPersistedUriPermissions().get(i).getUri().toString().contains(STATUS_TREE)) {
                    permissionIndex = i;
                }
            }
            if (permissionIndex < 0) {
                // With no grant, statusUris is left unchanged and onPostExecute still builds the
                // tabs over it.
                return null;
            }
            Activity activity = GALActivityDownWhatsapp.this;
            Uri treeUri = activity.getContentResolver().getPersistedUriPermissions().get(permissionIndex).getUri();
            // listFiles returns every child of the granted tree, folders included, so they are
            // filtered below.
            DocumentFile[] files = DocumentFile.fromTreeUri(activity, treeUri).listFiles();
            // Newest first, as the status folders are listed on older versions.
            java.util.Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
            for (DocumentFile file : files) {
                DocumentFile treeFile = file;
                // keep plain files only, skipping folders and the .nomedia marker
                if (!"vnd.android.document/directory".equals(treeFile.getType())
                        && !treeFile.getName().equals(".nomedia")) {
                    // Entries keep the sorted order, so statusUris ends newest first.
                    GALActivityDownWhatsapp.this.statusUris.add(treeFile.getUri());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // Runs on the main thread after doInBackground, so the views can be changed here.
            AppUtils.dismissProgressDialog();
            // A new adapter replaces any earlier one; both fragments receive the same statusUris
            // list.
            GALActivityDownWhatsapp.StatusPagerAdapter statusPagerAdapter = new GALActivityDownWhatsapp.StatusPagerAdapter(GALActivityDownWhatsapp.this.getSupportFragmentManager(), 1);
            statusPagerAdapter.pages.add(new ScopedImageStatusFragment(GALActivityDownWhatsapp.this.statusUris));
            statusPagerAdapter.titles.add(GALActivityDownWhatsapp.this.getResources().getString(R.string.images));
            statusPagerAdapter.pages.add(new ScopedVideoStatusFragment(GALActivityDownWhatsapp.this.statusUris));
            statusPagerAdapter.titles.add(GALActivityDownWhatsapp.this.getResources().getString(R.string.videos));
            GALActivityDownWhatsapp.this.viewPager.setAdapter(statusPagerAdapter);
            GALActivityDownWhatsapp.this.viewPager.setOffscreenPageLimit(1);
            GALActivityDownWhatsapp.this.tabLayout.setupWithViewPager(GALActivityDownWhatsapp.this.viewPager);
            GALActivityDownWhatsapp.this.findViewById(R.id.llStoragePermission).setVisibility(View.GONE);
            GALActivityDownWhatsapp.this.tabLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(String... strArr) {
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            AppUtils.dismissProgressDialog();
        }
    }

    /**
     * Pages and titles are parallel lists filled by callers; getPageTitle expects a title added
     * for every page in the same order.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> pages;
        public final List<String> titles;

        public StatusPagerAdapter(FragmentManager fragmentManager, int i) {
            super(fragmentManager, i);
            this.pages = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int i) {
            return this.pages.get(i);
        }

        @Override
        public int getCount() {
            // The page count comes from pages alone, so titles must have at least as many entries.
            return this.pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }
}

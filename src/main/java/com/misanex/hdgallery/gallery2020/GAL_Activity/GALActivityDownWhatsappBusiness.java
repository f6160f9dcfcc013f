/*
 * Shows WhatsApp Business statuses in an Images tab and a Videos tab. Above API 29 it looks for a
 * persisted grant on the Business status folder tree. Without one it shows the permission panel;
 * with one it starts LoadStatusFilesTask, which lists the tree into statusUris in the background
 * and then builds a TabPagerAdapter over scoped fragments. On API 29 and below it fills
 * StatusPagerAdapter directly with fragments that take no arguments. onActivityResult stores a new
 * grant from a result for request 2001 and starts the same task.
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

import app.handlers.BusinessBackClickListener;
import app.handlers.BusinessStatusClickListener;
import app.handlers.BusinessWhatsappClickListener;

import app.gallery.ui.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.gallery2.ScopedImageStatusFragment;
import app.gallery2.ScopedVideoStatusFragment;
import app.gallery2.WhatsBusinessStatusFragment;
import app.gallery2.WhatsStatusFragment;

import ads.dialog.SplashActivity;

public class GALActivityDownWhatsappBusiness extends SplashActivity {
    /** The status folder's tree, as the system picker grants it. */
    private static final String STATUS_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Filled only by LoadStatusFilesTask and passed to both scoped fragments; created once per
     * onCreate, so a later task run adds to the entries already there.
     */
    public ArrayList<Uri> statusUris;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_down_whatsapp_business);
        GalleryUtils.setupBackAndTitle(GALActivityDownWhatsappBusiness.this, getResources().getString(R.string.whatsApp_business));

        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);

        AppUtils.ensureDownloadDir();

        // Linked again after an adapter is set, either below or in onPostExecute.
        this.tabLayout.setupWithViewPager(this.viewPager);

        findViewById(R.id.ivAppIcon).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageResource(R.drawable.gal_down_icon_wb);
        // Back is wired to its own handler here, besides onBackPressed below.
        findViewById(R.id.ivBack).setOnClickListener(new BusinessBackClickListener(GALActivityDownWhatsappBusiness.this));
        findViewById(R.id.ivAppIcon).setOnClickListener(new BusinessWhatsappClickListener(GALActivityDownWhatsappBusiness.this));

        this.statusUris = new ArrayList<>();
        // Above API 29 the folder is read through a document-tree grant; the else branch reads it
        // without one.
        if (Build.VERSION.SDK_INT > 29) {

            boolean hasStatusPermission = false;
            // Matched with contains, so any persisted URI whose string includes STATUS_TREE
            // counts, and the loop stops at the first.
            for (UriPermission permission : getContentResolver().getPersistedUriPermissions()) {
                if (permission.getUri().toString().contains(STATUS_TREE)) {
                    hasStatusPermission = true;
                    break;
                }
            }
            if (hasStatusPermission) {
                // The progress dialog opened here is closed by onPostExecute, or by onCancelled on
                // cancellation.
                AppUtils.showProgressDialog(GALActivityDownWhatsappBusiness.this);
                new LoadStatusFilesTask().execute(new String[0]);
                findViewById(R.id.llStoragePermission).setVisibility(View.GONE);
                this.tabLayout.setVisibility(View.VISIBLE);
            } else {
                // Without a grant, the permission panel is shown and the tabs hidden; its lblAllow
                // control gets BusinessStatusClickListener below.
                findViewById(R.id.llStoragePermission).setVisibility(View.VISIBLE);
                this.tabLayout.setVisibility(View.GONE);
            }
        } else {

            // The value 1 is FragmentPagerAdapter's behavior flag for resuming only the current
            // page.
            StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(getSupportFragmentManager(), 1);

            statusPagerAdapter.pages.add(new WhatsStatusFragment());
            statusPagerAdapter.titles.add(getResources().getString(R.string.images));
            statusPagerAdapter.pages.add(new WhatsBusinessStatusFragment());
            statusPagerAdapter.titles.add(getResources().getString(R.string.videos));
            this.viewPager.setAdapter(statusPagerAdapter);
            this.viewPager.setOffscreenPageLimit(1);
            this.tabLayout.setupWithViewPager(this.viewPager);
        }

        findViewById(R.id.lblAllow).setOnClickListener(new BusinessStatusClickListener(GALActivityDownWhatsappBusiness.this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only request code 2001 with RESULT_OK is handled.
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                Uri data = intent.getData();
                // The same prefix as in onCreate and the task, so another folder is refused.
                if (data.toString().contains(STATUS_TREE)) {
                    // Flag 3 is read plus write (1 | 2); persisting it lets later onCreate calls
                    // find the grant.
                    getContentResolver().takePersistableUriPermission(data, 3);
                    AppUtils.showProgressDialog(GALActivityDownWhatsappBusiness.this);
                    if (Build.VERSION.SDK_INT > 29) {
                        new LoadStatusFilesTask().execute(new String[0]);
                    }
                } else {
                    // A different folder is not persisted; only the wrong-folder strings are
                    // passed to GalleryUtils.exportFileToMain.
                    GalleryUtils.exportFileToMain(this, getResources().getString(R.string.wrong_folder), getResources().getString(R.string.selected_wrong_folder));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LoadStatusFilesTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... strArr) {
            // Ends as the index of the last persisted grant containing STATUS_TREE, or -1 when
            // none does.
            int permissionIndex = -1;
            for (int i = 0; i < GALActivityDownWhatsappBusiness.this.getContentResolver().getPersistedUriPermissions().size(); i++) {
                if (GALActivityDownWhatsappBusiness.this.getContentResolver().getPersistedUriPermissions().get(i).getUri().toString().contains(STATUS_TREE)) {
                    permissionIndex = i;
                }
            }
            if (permissionIndex < 0) {
                // With no grant, statusUris is left unchanged and onPostExecute still builds the
                // tabs.
                return null;
            }
            Activity activity = GALActivityDownWhatsappBusiness.this;
            Uri treeUri = activity.getContentResolver().getPersistedUriPermissions().get(permissionIndex).getUri();
            // listFiles returns every child of the tree, folders included, so they are filtered
            // below.
            DocumentFile[] files = DocumentFile.fromTreeUri(activity, treeUri).listFiles();
            // Newest first, as the status folders are listed on older versions.
            java.util.Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
            for (DocumentFile file : files) {
                DocumentFile treeFile = file;
                // keep plain files only, skipping folders and the .nomedia marker
                if (!"vnd.android.document/directory".equals(treeFile.getType())
                        && !treeFile.getName().equals(".nomedia")) {
                    // Entries keep the sorted order, so statusUris ends newest first.
                    GALActivityDownWhatsappBusiness.this.statusUris.add(treeFile.getUri());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // Runs on the main thread after doInBackground, so the views can be changed here.
            AppUtils.dismissProgressDialog();
            // This path uses TabPagerAdapter, filled through its fragments and titles lists,
            // instead of StatusPagerAdapter; it replaces any earlier adapter.
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(GALActivityDownWhatsappBusiness.this.getSupportFragmentManager(), 1);
            tabPagerAdapter.fragments.add(new ScopedImageStatusFragment(GALActivityDownWhatsappBusiness.this.statusUris));
            tabPagerAdapter.titles.add(GALActivityDownWhatsappBusiness.this.getResources().getString(R.string.images));
            tabPagerAdapter.fragments.add(new ScopedVideoStatusFragment(GALActivityDownWhatsappBusiness.this.statusUris));
            tabPagerAdapter.titles.add(GALActivityDownWhatsappBusiness.this.getResources().getString(R.string.videos));
            GALActivityDownWhatsappBusiness.this.viewPager.setAdapter(tabPagerAdapter);
            GALActivityDownWhatsappBusiness.this.viewPager.setOffscreenPageLimit(1);
            GALActivityDownWhatsappBusiness.this.tabLayout.setupWithViewPager(GALActivityDownWhatsappBusiness.this.viewPager);
            GALActivityDownWhatsappBusiness.this.findViewById(R.id.llStoragePermission).setVisibility(View.GONE);
            GALActivityDownWhatsappBusiness.this.tabLayout.setVisibility(View.VISIBLE);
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

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Used only on API 29 and below; pages and titles are parallel lists, and getPageTitle expects
     * a title for every page in the same order.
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

/*
 * Runs the gallery's main screen: four fragment pages in a ViewPager, a custom tab bar and a title
 * that follows the current page, shown only once storage access is granted. onCreate first checks
 * the permissions. The pager adapter is installed only on a grant, which can come from the check
 * itself, from onRequestPermissionsResult (code 200) or from onActivityResult after the
 * app-settings screen (code 101). Until then the no-permission panel stays up. Tab clicks and page
 * changes share the icon and indicator fields, which resetTabIcons clears before the new tab is
 * highlighted.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.R;
import com.karumi.dexter.Dexter;

import app.gallery2.AllMediaFragment;
import app.gallery2.FavoriteFragment;
import app.gallery2.FolderFragment;
import fragments.VideosFragment;
import app.handlers.OpenSettingsAdCallback;

import androidx.core.content.ContextCompat;

import ads.dialog.SplashActivity;

public class GALActivityMain extends SplashActivity  {
    /**
     * The order matters: hasPermissions reads index 0 and 1, and onRequestPermissionsResult
     * expects the grant results in the same order.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Static, so it holds the toolbar of the most recently created instance of this activity.
     */
    public static Toolbar toolbar;

    public ImageView photosIcon;
    public ImageView albumsIcon;
    public ImageView videosIcon;
    public ImageView favoritesIcon;
    public ImageView lockIcon;
    public View photosTab;
    public View albumsTab;
    public View videosTab;
    public View favoritesTab;
    public View lockTab;
    public ViewPager viewPager;
    public TextView titleView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        getDelegate().setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleView = (TextView) findViewById(R.id.tvTitle);
        // Keeps one page on each side of the current page alive, so at most three of the four
        // fragments exist at once.
        viewPager.setOffscreenPageLimit(1);
        // On API 23 and above a missing grant triggers a runtime request, and the pages wait for
        // onRequestPermissionsResult. Below 23 runtime requests do not exist, so the pages are
        // shown without asking.
        if (hasPermissions()) {
            viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
            findViewById(R.id.llMain).setVisibility(View.VISIBLE);
            findViewById(R.id.llNoPermission).setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(PERMISSIONS, 200);
        } else {
            viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
            findViewById(R.id.llMain).setVisibility(View.VISIBLE);
            findViewById(R.id.llNoPermission).setVisibility(View.GONE);
        }
        findViewById(R.id.tvAllowPermission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system app-details screen for this package so the user can grant
                // storage there. The 101 code brings control back to onActivityResult, which
                // checks the permissions again.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", GALActivityMain.this.getPackageName(), null));
                GALActivityMain.this.startActivityForResult(intent, 101);
            }
        });
        findViewById(R.id.ivSetting).setOnClickListener(new SettingsClickListener());
        this.photosIcon = (ImageView) findViewById(R.id.ivPhotos);
        this.albumsIcon = (ImageView) findViewById(R.id.ivAlbums);
        this.videosIcon = (ImageView) findViewById(R.id.ivVideos);
        this.favoritesIcon = (ImageView) findViewById(R.id.ivFavorites);
        this.lockIcon = (ImageView) findViewById(R.id.ivLock);
        this.photosTab = findViewById(R.id.tab1);
        this.albumsTab = findViewById(R.id.tab2);
        this.videosTab = findViewById(R.id.tab3);
        this.favoritesTab = findViewById(R.id.tab4);
        this.lockTab = findViewById(R.id.tab5);
        // The indexes 0 to 3 passed to setCurrentItem must match the page order in
        // MainPagerAdapter.getItem.
        findViewById(R.id.tabPhotos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GALActivityMain.this.viewPager.setCurrentItem(0);
            }
        });
        findViewById(R.id.tabAlbums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GALActivityMain.this.viewPager.setCurrentItem(1);
            }
        });
        findViewById(R.id.tabVideos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GALActivityMain.this.viewPager.setCurrentItem(2);
            }
        });
        findViewById(R.id.tabFavorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GALActivityMain.this.viewPager.setCurrentItem(3);
            }
        });
        // The lock tab gets no setCurrentItem call, so it never changes the pager page.
        findViewById(R.id.tabLock).setOnClickListener(new LockScreenCallback());
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Every scroll-state change, such as a drag start or settle, ends any open action
                // mode in the photos or videos fragment. A selection therefore cannot outlive a
                // swipe to another page.
                if (AllMediaFragment.activeActionMode != null) {
                    AllMediaFragment.activeActionMode.finish();
                }
                if (VideosFragment.activeActionMode != null) {
                    VideosFragment.activeActionMode.finish();
                }
            }

            @Override
            public void onPageSelected(int i) {
                // resetTabIcons must run before the highlight, because it greys every icon and
                // hides every indicator, the new one included. Only pages 0 to 3 exist, so the
                // lock icon is never highlighted here.
                if (i == 0) {
                    GALActivityMain.this.titleView.setText("Photos");
                    GALActivityMain.this.resetTabIcons();
                    GALActivityMain.this.photosIcon.setColorFilter(GALActivityMain.this.getResources().getColor(R.color.main_theme_color));
                    GALActivityMain.this.photosTab.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    GALActivityMain.this.titleView.setText("Albums");
                    GALActivityMain.this.resetTabIcons();
                    GALActivityMain.this.albumsIcon.setColorFilter(GALActivityMain.this.getResources().getColor(R.color.main_theme_color));
                    GALActivityMain.this.albumsTab.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    GALActivityMain.this.titleView.setText("Videos");
                    GALActivityMain.this.resetTabIcons();
                    GALActivityMain.this.videosIcon.setColorFilter(GALActivityMain.this.getResources().getColor(R.color.main_theme_color));
                    GALActivityMain.this.videosTab.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    GALActivityMain.this.titleView.setText("Favorites");
                    GALActivityMain.this.resetTabIcons();
                    GALActivityMain.this.favoritesIcon.setColorFilter(GALActivityMain.this.getResources().getColor(R.color.main_theme_color));
                    GALActivityMain.this.favoritesTab.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A checkSelfPermission result of 0 is PackageManager.PERMISSION_GRANTED. Both storage
     * permissions must be granted; one alone returns false.
     */
    public final boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == 0 && ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) == 0;
    }

    /**
     * Puts all five tabs, including lock, into the unselected state: icon tinted with icon_unsel
     * and indicator INVISIBLE rather than GONE, so the tab layout keeps its size.
     */
    public void resetTabIcons() {
        this.photosIcon.setColorFilter(getResources().getColor(R.color.icon_unsel));
        this.albumsIcon.setColorFilter(getResources().getColor(R.color.icon_unsel));
        this.videosIcon.setColorFilter(getResources().getColor(R.color.icon_unsel));
        this.favoritesIcon.setColorFilter(getResources().getColor(R.color.icon_unsel));
        this.lockIcon.setColorFilter(getResources().getColor(R.color.icon_unsel));
        this.photosTab.setVisibility(View.INVISIBLE);
        this.albumsTab.setVisibility(View.INVISIBLE);
        this.videosTab.setVisibility(View.INVISIBLE);
        this.favoritesTab.setVisibility(View.INVISIBLE);
        this.lockTab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The settings screen gives no useful result code, so the permission state is read again
        // instead of taken from resultCode.
        if (requestCode == 101) {
            if (hasPermissions()) {
                viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
                findViewById(R.id.llMain).setVisibility(View.VISIBLE);
                findViewById(R.id.llNoPermission).setVisibility(View.GONE);
                return;
            }
            findViewById(R.id.llMain).setVisibility(View.GONE);
            findViewById(R.id.llNoPermission).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates pages on demand as the pager needs them. Any index other than 0, 1 or 2 falls
     * through to the favorites page, which is index 3 given the count of 4.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return new AllMediaFragment();
            }
            if (i == 1) {
                return new FolderFragment();
            }
            if (i == 2) {
                return new VideosFragment();
            }
            return new FavoriteFragment();
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /** The settings gear: opens the settings after the ad. */
    public class SettingsClickListener implements View.OnClickListener {
        /**
         * Explicit handle to the enclosing activity.
         */
        public final GALActivityMain activity = GALActivityMain.this;

        @Override
        public void onClick(View v) {
            // The close listener is set on the AdmobAds instance before closeDialog is called. It
            // is built with this click listener, so OpenSettingsAdCallback can reach the activity
            // through the activity field.
            AdmobAds admobAds = AdmobAds.getInstance(GALActivityMain.this);
            admobAds.closeListener = new OpenSettingsAdCallback(this);
            AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
            admobAds.closeDialog();
        }
    }

    /** The lock tab: once storage is granted, opens the vault's lock screen after the ad. */
    public class LockScreenCallback implements View.OnClickListener {
        public final GALActivityMain activity = GALActivityMain.this;

        @Override
        public void onClick(View v) {
            GALActivityMain main = GALActivityMain.this;
            // The holder carries a reference back to this tab listener. PermissionsCallback
            // receives it together with the activity.
            LockAction action = new PermissionStateHolder();
            // The lock tab has no page; it only runs a Dexter permission check.
            Dexter.withContext(main)
                    .withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(new PermissionsCallback(main, action))
                    .check();
        }

        /** Hands the tab on to the permission result. */
        public class PermissionStateHolder implements LockAction {
            public final LockScreenCallback parent = LockScreenCallback.this;
        }
    }

    /**
     * Marker type with no methods, used only to pass the lock tab's holder to PermissionsCallback.
     */
    public interface LockAction {
    }


    /**
     * super is not called, so Back does not close the activity here; leaving goes through the exit
     * dialog that AdmobAds shows.
     */
    @Override
    public void onBackPressed() {
        AdmobAds.getInstance(this);
        AdmobAds.showExitDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Code 200 matches the requestPermissions call in onCreate. A denial of either permission,
        // or a result with fewer than two entries, shows the no-permission panel, whose button
        // leads to the settings screen.
        if (i == 200) {
            // the result arrays are empty when the request was interrupted
            boolean granted = iArr.length > 1 && iArr[0] == 0 && iArr[1] == 0;
            if (granted) {
                viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
                findViewById(R.id.llMain).setVisibility(View.VISIBLE);
                findViewById(R.id.llNoPermission).setVisibility(View.GONE);
                return;
            }
            findViewById(R.id.llMain).setVisibility(View.GONE);
            findViewById(R.id.llNoPermission).setVisibility(View.VISIBLE);
        }
    }
}

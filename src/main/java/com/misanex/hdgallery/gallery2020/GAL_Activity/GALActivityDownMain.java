/*
 * Acts as the video downloader's hub screen. It shows a three-column grid of service options,
 * picks up a shared or copied link, and routes it to the matching download screen. Incoming text
 * from the launch extras (onCreate) or a later intent (onNewIntent) passes through extractUrl into
 * sharedText. handleLink then picks a service by substring and calls ensureStoragePermission with
 * a request code, which dispatches at once or later through onRequestPermissionsResult. Each open*
 * method hands its work to a listener on the shared AdmobAds instance rather than starting
 * anything itself.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Model.HomeOptions;
import com.misanex.hdgallery.gallery2020.R;

import ads.dialog.SplashActivity;

import app.gallery.AppUtils;
import app.handlers.DismissDialogListener;
import app.gallery.GalleryUtils;
import app.handlers.SettingsDialogClickListener;
import app.gallery.ui.HomeAdapter;

import app.handlers.BusinessWhatsappLauncher;
import app.handlers.ClipboardChangeListener;
import app.handlers.DownMainIntentAction;
import app.handlers.MainStartIntentAction;
import app.handlers.StartIntentAdCallback2;
import app.handlers.StartIntentAdCallback3;
import app.handlers.VimeoLaunchAction;
import app.handlers.WhatsappLaunchAction;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GALActivityDownMain extends SplashActivity implements HomeAdapter.HomeOptionListener {
    public RecyclerView recyclerView;
    public ClipboardManager clipboardManager;
    public ClipboardChangeListener clipListener;
    public String[] storagePermissions = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE };
    /**
     * Ends as the last key the Bundle iterates in onCreate's loop when there are several extras.
     */
    public String extraKey = "";
    /**
     * This is the URL forwarded to the Facebook, Instagram and Twitter screens under
     * copyIntentKey. It is set to empty when a launch extra key is not EXTRA_TEXT.
     */
    public String sharedText = "";
    /**
     * The receiving screens look up this same key; the Twitter screen reads "CopyIntent" in its
     * onResume.
     */
    public String copyIntentKey = "CopyIntent";
    public List<HomeOptions> homeOptions = new ArrayList<>();
    /**
     * Puts sharedText on the intent, stores the intent in a MainStartIntentAction set as the ad
     * singleton's closeListener, then calls closeDialog. This method never calls startActivity, so
     * the intent leaves only through that listener. The other open* methods repeat these steps
     * with their own listener types.
     */
    public void openFacebook() {
        Intent intent = new Intent(this, GALActivityDownFacebook.class);
        intent.putExtra(copyIntentKey, sharedText);
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.closeListener = new MainStartIntentAction(this, intent);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        instance.closeDialog();
    }

    /**
     * The saved-files intent carries no copied text, and its listener is a StartIntentAdCallback2
     * given 0 as its third argument.
     */
    public void openMySaved() {
        Intent intent = new Intent(this, GALActivityMySaved.class);
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.closeListener = new StartIntentAdCallback2(this, intent, 0);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        instance.closeDialog();
    }

    public void openInstagram() {
        Intent intent = new Intent(this, GALActivityDownInstagram.class);
        intent.putExtra(copyIntentKey, sharedText);
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.closeListener = new DownMainIntentAction(this, intent);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        instance.closeDialog();
    }

    public void openTwitter() {
        Intent intent = new Intent(this, GALActivityDownTwitter.class);
        intent.putExtra(copyIntentKey, sharedText);
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.closeListener = new StartIntentAdCallback3(this, intent, 0);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        instance.closeDialog();
    }

    /**
     * No intent is built here; the VimeoLaunchAction listener receives only this activity.
     */
    public final void openVimeo() {
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.closeListener = new VimeoLaunchAction(this);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        instance.closeDialog();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. In that case the
     * method shows a toast, and the ad listener is never set.
     */
    public void openWhatsAppBusiness() {
        PackageManager packageManager;
        boolean packageInstalled;
        // Checks whether WhatsApp Business is installed
        try {
            packageManager = getPackageManager();
            packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
            packageInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            packageInstalled = false;
        }
        if (packageInstalled) {
            AdmobAds instance = AdmobAds.getInstance(this);
            instance.closeListener = new BusinessWhatsappLauncher(this);
            AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
            instance.closeDialog();
        } else {
            Toast.makeText(this, getResources().getString(R.string.app_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    public void openWhatsApp() {
        AdmobAds instance = AdmobAds.getInstance(this);
        instance.closeListener = new WhatsappLaunchAction(this);
        AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
        instance.closeDialog();
    }

    /**
     * When every storage permission is already held, it runs the action for requestCode at once
     * and returns true. Otherwise it requests only the missing permissions, shows a dialog whose
     * Allow button runs SettingsDialogClickListener, and returns false. The code map must match
     * onRequestPermissionsResult: 101 Instagram, 102 WhatsApp, 104 Facebook, 105 saved files, 106
     * Twitter, 117 Vimeo, 128 WA Business. Any other code just returns true.
     */
    public final boolean ensureStoragePermission(int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : this.storagePermissions) {
            // Any permission not granted is requested again.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        boolean granted = true;
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.need_storage_permission)).setMessage(getResources().getString(R.string.storage_permission_message)).setPositiveButton(getResources().getString(R.string.allow), new SettingsDialogClickListener(this)).setNegativeButton(getResources().getString(R.string.cancel), DismissDialogListener.INSTANCE).create().show();
            granted = false;
        } else if (requestCode == 101) {
            openInstagram();
        } else if (requestCode == 102) {
            openWhatsApp();
        } else if (requestCode == 104) {
            openFacebook();
        } else if (requestCode == 105) {
            openMySaved();
        } else if (requestCode == 106) {
            openTwitter();
        } else if (requestCode == 117) {
            openVimeo();
        } else if (requestCode == 128) {
            openWhatsAppBusiness();
        }
        return granted;
    }

    public void showNotification(String text) {
        if (text.contains("instagram.com") || text.contains("facebook.com") || text.contains("tiktok.com") || text.contains("twitter.com") || text.contains("likee") || text.contains("sharechat") || text.contains("roposo") || text.contains("mxtakatak") || text.contains("myjosh") || text.contains("zilivideo.com") || text.contains("sck.io") || text.contains("mitron") || text.contains("chingari") || text.contains("dubsmash") || text.contains("bemate") || text.contains("vimeo") || text.contains("imdb") || text.contains("rizzle") || text.contains("byte") || text.contains("funimate") || text.contains("ok.ru") || text.contains("raask") || text.contains("fairtok") || text.contains("boloindya") || text.contains("imgur") || text.contains("triller")) {
            // Tapping the notification reopens this screen with the text under the "Notification"
            // extra. onNewIntent or onCreate's extras loop then feeds that text into handleLink.
            Intent intent = new Intent(this, GALActivityDownMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Notification", text);
            // Request code 0 and notification id 1 are fixed, so each new copied link replaces the
            // previous notification, and FLAG_UPDATE_CURRENT puts the new link in its intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            int color = getResources().getColor(R.color.colorPrimaryDark);
            if (Build.VERSION.SDK_INT >= 26) {
                // The app name string is both the channel id and its name. The builder below uses
                // the same id so the notification lands in this channel.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getResources().getString(R.string.app_name));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setColor(color);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(text);
            builder.setChannelId(getResources().getString(R.string.app_name));
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(1, builder.build());
            // Any failure to load or play the sound is only printed, so the posted notification is
            // unaffected.
            try {
                RingtoneManager.getRingtone(this, Uri.parse("android.resource://" + getPackageName() + "/2131689474")).play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_down_main);
        GalleryUtils.setupBackAndTitle(this, "Video Downloader");
        // The list is recreated on each onCreate. Position 0 holds null, and the six options
        // follow with ids 1, 4, 2, 3, 5 and 10 in display order.
        homeOptions = new ArrayList<>();
        homeOptions.add(null);
        this.homeOptions.add(new HomeOptions(1, "WhatsApp", R.drawable.gal_down_whatsapp_logo, "#4CAF50"));
        this.homeOptions.add(new HomeOptions(4, "WA Business", R.drawable.gal_down_wb_icon, "#07BA39"));
        this.homeOptions.add(new HomeOptions(2, "Instagram", R.drawable.gal_down_icon_insta, "#B32F71"));
        this.homeOptions.add(new HomeOptions(3, "Facebook", R.drawable.gal_down_icon_fb, "#3A559F"));
        this.homeOptions.add(new HomeOptions(5, "Twitter", R.drawable.gal_down_icon_twitter, "#03A9F4"));
        this.homeOptions.add(new HomeOptions(10, "Vimeo", R.drawable.gal_down_icon_vimeo, "#44BBFF"));
        this.recyclerView = findViewById(R.id.rvHome);
        HomeAdapter homeAdapter = new HomeAdapter(this, this.homeOptions, this);
        // With three spans per row, a view-type-1 item takes all 3 and every other item takes 1,
        // so the six options fill two rows of three.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // The header item (view type 1) spans the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return homeAdapter.getItemViewType(i) == 1 ? 3 : 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(homeAdapter);
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                this.extraKey = key;
                String value = getIntent().getExtras().getString(this.extraKey);
                if (this.extraKey.equals(Intent.EXTRA_TEXT)) {
                    this.sharedText = extractUrl(value);
                } else {
                    this.sharedText = "";
                }
                handleLink(value);
            }
        }
        if (this.clipboardManager != null) {
            // The listener is kept in clipListener so onDestroy can remove that same object.
            this.clipboardManager.addPrimaryClipChangedListener(clipListener = new ClipboardChangeListener(this));
        }
        AppUtils.ensureDownloadDir();
    }

    /**
     * Collects every case-insensitive match of the pattern and returns the first. With no match,
     * urls.get(0) throws and the catch returns the input unchanged, so "no link here" comes back
     * as "no link here".
     */
    public static String extractUrl(String text) {
        try {
            ArrayList<String> urls = new ArrayList<>();
            Matcher matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE).matcher(text);
            while (matcher.find()) {
                int start = matcher.start(0);
                int end = matcher.end(0);
                urls.add(text.substring(start, end));
            }
            return urls.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * The first hit wins, in the order Instagram, Facebook, Twitter, then any "vimeo", so text
     * naming both instagram.com and facebook.com goes to Instagram. From API 23 the route passes
     * through ensureStoragePermission for runtime grants; older versions open the screen directly.
     * Unmatched text does nothing.
     */
    public final void handleLink(String text) {
        try {
            if (text.contains("instagram.com")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ensureStoragePermission(101);
                    return;
                } else {
                    openInstagram();
                    return;
                }
            }
            if (text.contains("facebook.com")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ensureStoragePermission(104);
                    return;
                } else {
                    openFacebook();
                    return;
                }
            }
            if (text.contains("twitter.com")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ensureStoragePermission(106);
                    return;
                } else {
                    openTwitter();
                    return;
                }
            }
            if (text.contains("vimeo")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ensureStoragePermission(117);
                } else {
                    openVimeo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On API 30 and later, request code 2296 only shows a toast while all-files access is
        // still missing.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Both branches can run for one intent, and the "Notification" extra, handled second,
     * overwrites sharedText. The clip data's string form goes through extractUrl, so only its
     * first URL reaches handleLink.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent.getClipData() != null) {
                String clipData = intent.getClipData().toString();
                this.sharedText = clipData;
                this.sharedText = extractUrl(clipData);
                handleLink(this.sharedText);
            }
            String stringExtra = intent.getStringExtra("Notification");
            if (stringExtra != null) {
                this.sharedText = "";
                this.sharedText = extractUrl(stringExtra);
                handleLink(this.sharedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 101) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openInstagram();
            }
        } else if (i == 102) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openWhatsApp();
            }
        } else if (i == 104) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openFacebook();
            }
        } else if (i == 105) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openMySaved();
            }
        } else if (i == 106) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openTwitter();
            }
        } else if (i == 117) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openVimeo();
            }
        } else if (i == 128 && iArr.length > 0 && iArr[0] == 0) {
            openWhatsAppBusiness();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard service is fetched again on every resume, but the listener is not added
        // again here.
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clipboard keeps its listeners, so this screen's one goes with the screen.
        if (this.clipboardManager != null) this.clipboardManager.removePrimaryClipChangedListener(this.clipListener);
    }
}

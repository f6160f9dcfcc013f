/*
 * Loads and shows ads from Google Mobile Ads and Audience Network as the AdmobModel from
 * GAL_MyApplication directs, and hosts the exit and rating dialog plus privacy-policy and sharing
 * helpers. getInstance records the calling activity and builds one shared object that starts the
 * SDKs and preloads each slot. Each slot pairs a field with a loaded flag. A show method uses a
 * slot when its flag is set, clears the flag and starts the next preload, or else requests an ad
 * for that view. Full-screen requests pass through showFullScreenAd, which closes the
 * canShowFullAd gate and stores a listener that closeDialog runs before reopening it.
 */
package com.DallaNor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import c6.d4_2;
import c6.e3_2;
import c6.f3_2;
import c6.g0_2;
import c6.j_2;
import c6.l2_2;
import c6.m2_2;
import c6.n_2;
import c6.p_2;
import c6.r_2;
import c6.s2_2;
import c6.t2;
import c6.u2_2;
import c6.v2_2;
import c6.w3_2;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.onesignal.g3_2;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import g7.ab0;
import g7.fr;
import g7.k40;
import g7.lr;
import g7.m40;
import g7.o10;
import g7.ta0;
import g7.wa0;
import g7.ws;
import g7.xt;

import java.util.ArrayList;
import java.util.Random;

import ads.dialog.DialogCountdown;
import ads.dialog.DialogCountdown2;
import ads.dialog.DialogCountdown3;
import ads.dialog.DialogCountdown4;
import ads.dialog.DismissAndReloadListener;
import ads.dialog.ExitCountdown;
import ads.dialog.ExitCountdown2;
import ads.dialog.ExitCountdown3;
import ads.dialog.AdListenerAdapter;
import ads.dialog.InterstitialCountdown;
import ads.dialog.InterstitialCountdown2;
import ads.dialog.InterstitialCountdown3;
import ads.dialog.MediaViewListener;
import ads.dialog.NativeAdCallback;
import ads.dialog.BannerLoadedCallback;
import ads.dialog.BannerLoadedCallback2;
import ads.dialog.BannerLoadedCallback3;
import ads.dialog.BannerLoadedCallback4;
import ads.dialog.BannerLoadListener;
import ads.dialog.BannerLoadListener2;
import ads.dialog.BannerLoadListener3;
import ads.dialog.BannerLoadListener4;
import ads.dialog.ReloadClickListener;
import ads.dialog.ReloadClickListener2;
import ads.dialog.ReloadClickListener3;

import w6.m_2;

/**
 * Holds every slot as a plain instance field with no locking. Load callbacks write these fields
 * later, so whether a show method finds a slot filled depends on how far its last request has got.
 */
public class AdmobAds {

    /**
     * Replaced on every getInstance call. Inflaters, dialogs and new requests all use whichever
     * activity called last, and that includes requests started from callbacks of older loads.
     */
    public static Activity currentActivity;
    /**
     * Created on the first getInstance call and never cleared in this class, so the config and all
     * slots last as long as the class stays loaded.
     */
    public static AdmobAds instance;
    /**
     * Read once in the constructor. Each load and show method calls its getters again every time
     * instead of copying values into fields; maxRandom is the one exception.
     */
    public AdmobModel config;


    // Ad Elements
    public j6.b_2 nativeAd1;
    /**
     * Set by the success listener of the loadBannerAd preload and cleared by showBannerAd when it
     * takes bannerView. True means bannerView holds a finished load that has not yet been placed
     * in a container.
     */
    public boolean bannerLoaded = false;
    /**
     * Flag for the nativeAd1 slot that showNativeAdOfStyle uses. loadNativeAd1 sets it together
     * with the ad and clears it on failure. The show method clears it when it uses the ad.
     */
    public boolean nativeLoaded = false;
    /**
     * Replaced by every loadBannerAd call. After a show, the container may hold an older banner
     * while this field already points at the next preload.
     */
    public v5.g_2 bannerView;

    //native Ad list
    public boolean native2Loaded = false;
    /**
     * native2Loaded to native6Loaded pair with nativeAd2 to nativeAd6. Slots 2 to 5 feed the
     * native form of full-screen types 1 to 4, and slot 6 feeds the exit native dialog of type 5.
     * Each flag is set by its load callback together with the ad, and cleared when the slot is
     * used or a load fails.
     */
    public boolean native3Loaded = false;
    public boolean native4Loaded = false;
    public boolean native5Loaded = false;
    public boolean native6Loaded = false;
    /**
     * A slot's ad is read only while its flag is true. The field is not cleared after use; the
     * next successful load simply overwrites it.
     */
    public j6.b_2 nativeAd2;
    public j6.b_2 nativeAd3;
    public j6.b_2 nativeAd4;
    public j6.b_2 nativeAd5;
    public j6.b_2 nativeAd6;
    /**
     * Filled only by loadNativeAds, which appends each delivered ad. Nothing in this class removes
     * entries, so showNativeAd cycles through a list that can only grow.
     */
    public ArrayList<j6.b_2> nativeAds = new ArrayList<>();
    /**
     * Index of the next ad in nativeAds for showNativeAd. It may point past the end after an ad is
     * read; showNativeAd wraps it back to 0 before reading.
     */
    public int nativeIndex = 0;

    // Facebook Ad Elements
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * The Audience Network slots follow the same scheme as the Google ones. Each load method
     * creates a new object in its field, and the matching fb*Loaded flag is set by that object's
     * load listener and cleared by the show path that uses it.
     */
    public AdView fbBannerAd;
    public NativeAd fbNativeAd;
    public NativeBannerAd fbNativeBannerAd;
    public boolean fbNativeLoaded = false;
    /**
     * Only read in this class, by the constructor before its native banner request.
     */
    public boolean fbNativeBannerLoaded = false;
    public boolean fbBannerLoaded = false;
    /**
     * Recreated by each full-screen path before use, and dismissed by closeDialog if it is still
     * showing. Only the latest instance is held, so a dialog built by an earlier request is no
     * longer reachable once a new one replaces it.
     */
    public Dialog loadingDialog;
    /**
     * Listener of the current full-screen request. closeDialog calls it once and then clears it; a
     * listener replaced before that point is not called.
     */
    public AdmobAds.AdCloseListener closeListener;
    /**
     * Gate for showFullScreenAd. Each branch that goes on to show or load something sets it to
     * false. It returns to TRUE only in closeDialog, and only when a listener is stored there.
     */
    public Boolean canShowFullAd = Boolean.TRUE;

    /**
     * interstitial1 to interstitial6 hold loaded interstitials; null means none is ready. Each
     * loadInterstitialN returns early while its field is set, and the show paths start a load when
     * they find null.
     */
    public f6.a_2 interstitial1 = null;
    public f6.a_2 interstitial2 = null;
    public f6.a_2 interstitial3 = null;
    public f6.a_2 interstitial4 = null;
    public f6.a_2 interstitial5 = null;
    public f6.a_2 interstitial6 = null;

    /**
     * Only read in this class, by the failure callback of loadInterstitial1, which compares it
     * with "Main", "Inner" and "Back" to decide which counter to lower.
     */
    public String adPlacement = "";
    /**
     * Lowered by one when a loadInterstitial1 request fails while adPlacement names this
     * placement. mainClickCount starts at -1 and the other two start at 0.
     */
    public int mainClickCount = -1;
    public int innerClickCount = 0;
    public int backClickCount = 0;
    /**
     * The constructor requests a rewarded ad only while this is null. The result of that request
     * goes to the MediaViewListener created there.
     */
    public m6.b_2 rewardedAd = null;



    //full Screen ad variables
    public int minRandom=1;
    /**
     * minRandom and maxRandom bound, with both ends included, the random gap drawn after each
     * gated full-screen show of types 2 and 3. maxRandom is copied from config in the constructor
     * before any early return, so it is set even when ads are off. Left at 0, the gap is always
     * minRandom, which is 1.
     */
    public int maxRandom=0;

    /**
     * Runs once, from getInstance, after currentActivity has been set. The steps run in a fixed
     * order: g3_2 setup, the global ad gates, the SDK start, Audience Network start, app-open
     * setup, then the preloads, so the show methods usually find slots filled. Any early return
     * skips every later step, preloads included.
     */
    public AdmobAds() {
        // GAL_MyApplication.instance must already exist here. The config object it returns is kept
        // for the life of this singleton.
        config = GAL_MyApplication.instance.getAdmobModel();


        // Both a null and an empty id skip the block. The checks are nested so that equals is
        // never called on null.
        if (config.getOneSignalAppId() != null) {
            if (!config.getOneSignalAppId().equals("")) {
                GAL_MyApplication application = GAL_MyApplication.instance;
                String oneSignalAppId = config.getOneSignalAppId();
                g3_2.g = 7;
                g3_2.f_4 = 1;
                g3_2.B(application);
                g3_2.S(oneSignalAppId);
            }
        }
        maxRandom=config.getMaxRandom();
        // A zero getAllAds stops here, with no SDK start and no preload. The show methods test the
        // same value on every call and clear their containers.
        if (config.getAllAds() == 0) return;

        // String.valueOf(9) is "9", and contains matches it anywhere in the string.
        // getVcodeAdBlock values such as "9", "19" or "3,9" all stop the setup here, and the same
        // test in each show method blocks display.
        if (config.getVcodeAdBlock().contains(String.valueOf(9))) return;


        // Initializing the Google Mobile Ads SDK.
        Activity activity = currentActivity;
        AdListenerAdapter initListener = new AdListenerAdapter(this);
        // mobileAds is shared across calls. Its state flags are changed under the lock on field a,
        // and the start work runs under the lock on field e.
        v2_2 mobileAds = v2_2.c();
        boolean startInitialization = false;
        // Of the three branches, only the one that sets c to true also sets startInitialization,
        // so only the caller that finds both c and d false runs the start block below. Once d is
        // true, a later caller takes the third branch and calls b instead of queuing.
        synchronized (mobileAds.a) {
            if (mobileAds.c) {
                // Initialization is already running; only queue the listener.
                mobileAds.b.add(initListener);
            } else if (!mobileAds.d) {
                // c is set inside the lock, so a caller that arrives while the start runs sees it
                // as running and only queues its listener.
                mobileAds.c = true;
                mobileAds.b.add(initListener);
                startInitialization = true;
            } else {
                mobileAds.b();
            }
        }
        // The start work runs after the first lock is released.
        if (startInitialization) {
            // With a null currentActivity the constructor throws here. instance stays null, and
            // the next getInstance call constructs again.
            if (activity == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            // The lock on e is held for the whole start block, including the step that may hand
            // the rest to an executor.
            synchronized (mobileAds.e) {
                // The three calls share one catch for RemoteException, which calls ab0.g with 5.
                // lr.c and the thread choice below still run afterwards.
                try {
                    mobileAds.a(activity);
                    mobileAds.f.U2(new u2_2(mobileAds));
                    mobileAds.f.K3(new o10());
                } catch (RemoteException e) {
                    ab0.g(5);
                }
                lr.c(activity);
                // A background start needs two flags at once. ws.a with lr.C8 runs the s2_2 task
                // on executor ta0.a, and ws.b with lr.C8 runs the t2 task on ta0.b. Otherwise e
                // runs on the calling thread, which is the thread that called getInstance.
                if ((Boolean) ws.a.e() && (Boolean) r_2.d.c.a(lr.C8)) {
                    ab0.b("Initializing on bg thread");
                    ta0.a.execute(new s2_2(mobileAds, activity, 0));
                } else if ((Boolean) ws.b.e() && (Boolean) r_2.d.c.a(lr.C8)) {
                    ta0.b.execute(new t2(mobileAds, activity, 0));
                } else {
                    ab0.b("Initializing on calling thread");
                    mobileAds.e(activity);
                }
            }
        }

        // Audience Network starts only when getAllFbAds is exactly 1, whereas the show methods
        // test it for non-zero. Test mode is switched on in the same step.
        if (config.getAllFbAds() == 1) {
            AudienceNetworkAds.initialize(currentActivity);
            AdSettings.setTestMode(true);
        }

        // A non-zero getAppOpen with a null or empty app-open unit returns from the constructor
        // here. That return also skips every preload and the Audience Network loads below.
        if (config.getAppOpen() != 0) {
            if (config.getAdmob().getAppOpen() == null || config.getAdmob().getAppOpen().equals("")) {
                return;
            }
            AppOpenManager appOpenManager;
            // Only the construction is needed. The reference is local and is dropped at the end of
            // this block.
            appOpenManager = new AppOpenManager(GAL_MyApplication.instance);
        }
        // Each preload checks its own config gate and loaded flag first, so slots that config
        // turns off return at once without a request. Full-screen natives and interstitials come
        // first, then the banner, then interstitial1 and the nativeAd1 slot.
        loadNativeAd2();
        loadNativeAd3();
        loadNativeAd4();
        loadNativeAd5();
        loadNativeAd6();
        loadInterstitial2();
        loadInterstitial3();
        loadInterstitial4();
        loadInterstitial5();
        loadInterstitial6();
        loadBannerAd();
        loadInterstitial1();
        loadNativeAd1();

        // The list is replaced just before the batch request, so the rotation starts empty and
        // fills as ads arrive.
        nativeAds=new ArrayList<>();
        loadNativeAds();

        // Always true at this point, since a zero getAllAds already returned above.
        if (config.getAllAds()!=0)
        {
            if (rewardedAd==null)
            {
                //load Rewarded Ad
                v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
                v5.e_2 adRequest = new v5.e_2(requestBuilder);
                // The request uses unit getRewarded1 and hands its result to a MediaViewListener
                // bound to this object.
                m6.b_2.b(currentActivity,config.getAdmob().getRewarded1(),
                        adRequest, new MediaViewListener(this));
            }

        }

        // The Audience Network preloads also require getAllFbAds to be exactly 1. They run after
        // all Google requests have started.
        if (config.getAllFbAds() == 1) {
            loadFbInterstitialAd();
            loadFbBannerAd();
            loadFbNativeAd();
            // Still false at this point of construction, so the native banner request runs
            // whenever its unit id is non-empty.
            if (!fbNativeBannerLoaded) {
                if (!config.getFacebook().getFBNativeBanner().isEmpty()) {
                    // The native banner object is created only here, once per singleton. Its
                    // outcome goes to NativeAdCallback bound to this object.
                    fbNativeBannerAd = new NativeBannerAd(currentActivity, config.getFacebook().getFBNativeBanner());
                    fbNativeBannerAd.loadAd(
                            fbNativeBannerAd.buildLoadAdConfig()
                                    .withAdListener(new NativeAdCallback(this))
                                    .build()
                    );
                }
            }
        }
    }

    /**
     * Batch loader for the rotation list that showNativeAd uses when getListNativeAd is non-zero.
     * It asks the Native1 unit for several ads in one request; each ad that arrives is appended to
     * nativeAds, and failures are ignored, so the list only grows. There is no loaded flag, so
     * each call adds another batch. showNativeAd calls it again when its index nears the end.
     */
    public void loadNativeAds() {
        // A zero getListNativeAd turns the rotation off, and showNativeAd then uses Audience
        // Network instead.
        if (config.getListNativeAd() == 0) return;
        Activity activity = currentActivity;
        String adUnitId = config.getAdmob().getNative1();
        m_2.i(activity, "context cannot be null");
        n_2 clientApi = p_2.f.b;
        o10 adapterCreator = new o10();
        // The builder is made for the Native1 unit. The callback, the failure listener and the
        // options are attached to it before b builds the loader. Each attach step has its own
        // RemoteException catch, so a failure in one step calls ab0.g with 5 and the next step
        // still runs.
        g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
            @Override
            public void a(j6.b_2 ad) {
                // Appended with no duplicate check. An ad stays in the list and is shown again on
                // every later pass of the rotation.
                nativeAds.add(ad);
            }
        };
        try {
            loaderBuilder.F1(new m40(loadedCallback));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        // A failed batch leaves the list as it was; nothing retries here.
        v5.c_2 adListener = new v5.c_2() {
            @Override
            public void c(v5.j_2 error) {
            }
        };
        try {
            loaderBuilder.w0(new w3_2(adListener));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        // Default options. The full-screen native requests set field c of the builder to 3, while
        // this loader and loadNativeAd1 leave it as built.
        y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
        y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
        try {
            loaderBuilder.A0(new xt(nativeAdOptions));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.d_2 adLoader;
        // If b throws, a loader built on e3_2 and f3_2 takes its place. adLoader is therefore set
        // on both paths, and the request below always has a target.
        try {
            adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
        } catch (RemoteException e) {
            ab0.g(6);
            adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
        }
        l2_2 requestBuilder = new l2_2();
        // The same fixed string is added to field d of every native request builder in this class.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m2_2 adRequest = new m2_2(requestBuilder);
        // Requests five native ads at once.
        try {
            adLoader.c.c1(adLoader.a.a(adLoader.b, adRequest), 5);
        } catch (RemoteException e) {
            ab0.g(6);
        }
    }

    /**
     * Opens getPrivacyPolicyUrl in a custom tab restricted to one browser package, with the
     * primary colour as toolbar colour. If starting it throws anything, a plain VIEW intent is
     * tried instead. A null or empty URL ends the method before any intent is started.
     */
    public void openPrivacyPolicy() {
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);

        CustomTabColorSchemeParams.Builder builder = new CustomTabColorSchemeParams.Builder();
        // OR-ing with 0xFF000000 sets the alpha byte to FF, so the toolbar colour is fully opaque.
        // For example, a resource colour of 0x806200EE becomes 0xFF6200EE.
        builder.setToolbarColor(ContextCompat.getColor(currentActivity,R.color.colorPrimary) | 0xFF000000);

        if (config.getPrivacyPolicyUrl()==null) return;
        if (config.getPrivacyPolicyUrl().equals("")) return;

        Activity activity = currentActivity;
        {
            // The session extra is what marks a VIEW intent as a custom-tab intent. It is added
            // with a null binder, meaning no session, and only when absent.
            if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle extras = new Bundle();
                BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                customTabsIntent.putExtras(extras);
            }

            // Allows instant apps to handle the URL; it is put as a plain boolean extra.
            customTabsIntent.putExtra(
                    "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

            //custom color
            Integer toolbarColor = builder.build().toolbarColor;
            // The toolbar colour is read back from the built params as an Integer. The null check
            // guards its unboxing into putInt.
            Bundle extras = new Bundle();
            if (toolbarColor != null) {
                extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);

            }
            // putExtras adds these extras to the ones already set, so the session extra stays in
            // place.
            customTabsIntent.putExtras(extras);

            // 0 is the default share state.
            customTabsIntent.putExtra(
                    "androidx.browser.customtabs.extra.SHARE_STATE", 0);

            // Uri.parse does not validate the string, so a malformed URL only fails when an
            // activity tries to handle it.
            Uri policyUri = Uri.parse(config.getPrivacyPolicyUrl());

            try {

                // setPackage limits the intent to that one browser app. If it is not installed,
                // startActivity throws ActivityNotFoundException and the catch below takes over.
                // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK.
                customTabsIntent.setPackage("com.android.chrome").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.setData(policyUri);

                ContextCompat.startActivity(activity, customTabsIntent, null);
            }
            catch (Exception e)
            {
                // Any exception, not only a missing package, leads to the plain-intent fallback.
                e.printStackTrace();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, policyUri);

                    // CATEGORY_BROWSABLE restricts the fallback to activities that declare they
                    // can be opened from a link.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    // From API 30, FLAG_ACTIVITY_REQUIRE_NON_BROWSER lets the start succeed only
                    // when a non-browser app handles the URI. If only browsers do,
                    // ActivityNotFoundException is thrown and caught below, and nothing opens.
                    if (Build.VERSION.SDK_INT >= 30) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    currentActivity.startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    notFound.printStackTrace();
                }

            }
        }
    }

    /**
     * Puts a banner into container. It uses the preloaded Google banner when bannerLoaded is set,
     * and otherwise a newly requested one that appears once it loads. With getBannerAd at 0 it
     * uses Audience Network instead if getAllFbAds is non-zero, and otherwise empties the
     * container.
     */
    public void showBannerAd(ViewGroup container) {
        // Callers must pass a non-null container. These three exits and the Audience Network
        // branch call removeAllViews on it directly; only the Google branch checks it for null.
        if (!isNetworkAvailable(currentActivity)) {
            container.removeAllViews();
            return;
        }
        if (config.getAllAds() == 0) {
            container.removeAllViews();
            return;
        }
        if (config.getVcodeAdBlock().contains(String.valueOf(9))) {
            container.removeAllViews();
            return;
        }
        if (config.getBannerAd() != 0) {
            // Preloaded path: the view is placed, then the flag is cleared and loadBannerAd builds
            // a new bannerView. The container keeps the old object while the field points at the
            // next preload.
            if (bannerLoaded) {
                if (container != null && bannerView != null) {
                    container.removeAllViews();

                    // Emptying first means the container holds one banner at a time. Each
                    // bannerView is placed once, since the field is replaced right after.
                    container.addView(bannerView);
                }
                bannerLoaded = false;
                loadBannerAd();
            } else {
                // On-demand path: the banner is a local, not bannerView, and is added only after
                // it loads, so the container keeps its old content until then.
                v5.g_2 banner = new v5.g_2(currentActivity);
                banner.setAdSize(getAdSize());
                banner.setAdUnitId(config.getAdmob().getBanner1());
                v5.e_2.a_2 adRequestBuilder = new v5.e_2.a_2();
                banner.a(new v5.e_2(adRequestBuilder));
                banner.setAdListener(new v5.c_2() {
                    // On load, the banner replaces the container's children and the preload for
                    // the next call starts at once.
                    @Override
                    public void e() {

                        // Code to be executed when an ad finishes loading.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(banner);
                        }
                        bannerLoaded = false;
                        loadBannerAd();
                    }

                    // On failure the container is left unchanged; only the preload is restarted.
                    @Override
                    public void c(v5.j_2 error) {
                        // Code to be executed when an ad request fails.
                        bannerLoaded = false;
                        loadBannerAd();
                    }


                });
            }
        } else {
            // Audience Network branch, reached only when getBannerAd is 0.
            if (config.getAllFbAds() != 0) {
                // The preloaded fbBannerAd is placed and then the flag is cleared, so
                // loadFbBannerAd creates a new AdView and the placed one is not reused.
                if (fbBannerLoaded) {
                    container.removeAllViews();
                    container.addView(fbBannerAd);
                    fbBannerLoaded = false;
                    loadFbBannerAd();
                } else {
                    // A banner for this call only. Its listener never touches fbBannerLoaded and
                    // adds the view only on success.
                    AdView banner = new AdView(currentActivity, config.getFacebook().getFBBanner(), AdSize.BANNER_HEIGHT_50);
                    banner.loadAd(
                            banner.buildLoadAdConfig()
                                    .withAdListener(new com.facebook.ads.AdListener() {
                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            container.removeAllViews();
                                            container.addView(banner);
                                        }

                                        // On error the container is emptied and loadFbBannerAd
                                        // refills the preload slot for the next call.
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            int code = adError.getErrorCode();
                                            String message = adError.getErrorMessage();
                                            container.removeAllViews();
                                            fbBannerLoaded = false;
                                            loadFbBannerAd();
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    })
                                    .build()
                    );
                }
            } else {
                // Both networks are off for banners, so the container is emptied.
                container.removeAllViews();
            }
        }

    }

    /**
     * Requests interstitial1 from unit getInterstitial1, unless the main-click, inner-click and
     * exit counts are all zero or an ad is already held. The held-ad check does not cover a
     * pending request, because the field stays null until the callback runs. A second call in that
     * window starts another request.
     */
    public final void loadInterstitial1() {
        if (config.getAdMainclickcount() == 0 && config.getAdInnerclickcount() == 0 && config.getExitInterstital() == 0) {
            return;
        }
        if (interstitial1 != null) {
            return;
        }
        v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
        v5.e_2 adRequest = new v5.e_2(requestBuilder);

        f6.a_2.b(
                currentActivity,
                config.getAdmob().getInterstitial1(),
                adRequest,
                new f6.b_2() {
                    // On failure the field stays null and the counter named by adPlacement is
                    // lowered by one. Any other adPlacement value leaves all three counters as
                    // they are.
                    @Override
                    public void l(v5.j_2 error) {
                        interstitial1 = null;
                        if (adPlacement.equals("Main"))
                            mainClickCount--;
                        if (adPlacement.equals("Inner"))
                            innerClickCount--;
                        if (adPlacement.equals("Back"))
                            backClickCount--;
                    }

                    // On success the ad is stored and InterstitialCallback, bound to this object,
                    // is attached through c.
                    @Override
                    public void n(Object loadedAd) {
                        interstitial1 = (f6.a_2) loadedAd;
                        interstitial1.c(new InterstitialCallback(AdmobAds.this));
                    }
                }
        );
    }


    /**
     * Entry point for full-screen ads. fullScreenType picks a slot from 1 to 5, and that slot's
     * getShowFullNative value picks the form: 1 for a native ad in a full-screen dialog, 2 for an
     * interstitial, and anything else ends the request at once. Each branch then shows an ad,
     * starts a load whose listeners take over, or calls closeDialog, which runs fullScreenClose.
     * Types 2 and 3 also skip calls until a random gap has passed.
     */
    public void showFullScreenAd(final int fullScreenType, final AdCloseListener fullScreenClose) {
        // The listener is stored before any check. A call that finds the gate closed still
        // replaces the pending listener, and a later closeDialog calls this newer one instead.
        closeListener = fullScreenClose;

        // These early exits end through closeDialog, so fullScreenClose runs even though no ad was
        // tried. isNetworkAvailable needs a non-null currentActivity.
        if (!isNetworkAvailable(currentActivity)) {
            closeDialog();
            return;
        }
        if (config.getAllAds() == 0) {
            closeDialog();
            return;
        }
        if (config.getVcodeAdBlock().contains(String.valueOf(9))) {
            closeDialog();
            return;
        }

        // With the gate closed the call does nothing more; neither closeDialog nor fullScreenClose
        // runs from here.
        if(canShowFullAd)
        {
            // Type 1 has no gap, so every call made while the gate is open tries to show.
            if (fullScreenType == 1) {
                if (config.getShowFullNative1() == 1) {
                    //show Native ad
                    canShowFullAd = false;

                    // Two dialogs are built each time. loadingDialog comes from gal_ads_dialog,
                    // has wrap-content height, cannot be cancelled, and is shown first when
                    // getLoader is 1. dialog comes from gal_ad_dialog_native_inter, fills the
                    // screen and holds the native ad.
                    loadingDialog = new Dialog(currentActivity);
                    loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loadingDialog.setContentView(R.layout.gal_ads_dialog);
                    loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadingDialog.getWindow().setGravity(Gravity.CENTER);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);

                    Dialog dialog = new Dialog(currentActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.gal_ad_dialog_native_inter);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    // The ad is inflated into the dialog's ad_native view. The close button
                    // ivClose gets a ReloadClickListener2 bound to this object and the dialog.
                    ViewGroup adPlaceholder = dialog.findViewById(R.id.ad_native);
                    View imageView = dialog.findViewById(R.id.ivClose);
                    imageView.setOnClickListener(new ReloadClickListener2(this, dialog));

                    // An empty Native2 unit ends the request through closeDialog without showing
                    // either dialog.
                    if (!config.getAdmob().getNative2().isEmpty()) {
                        if (native2Loaded) {
                            // getLoader 1 shows loadingDialog first and starts DialogCountdown3
                            // for getLoaderTime seconds in 10 ms ticks, passing it the ad dialog;
                            // a loader time of 2 gives 2000 ms. Any other value shows the ad
                            // dialog at once.
                            if (config.getLoader() != 1) {
                                dialog.show();
                            } else {
                                loadingDialog.show();
                                CountDownTimer countDownTimer = new DialogCountdown3(this, config.getLoaderTime() * 1000, 10, dialog);
                                countDownTimer.start();
                            }
                            // The view is filled in the same call, right after the show or the
                            // countdown start, so it is ready before a delayed show. The slot is
                            // then cleared and a new preload starts.
                            populateNativeInterAd(nativeAd2, adPlaceholder);
                            native2Loaded = false;
                            // loadNativeAd2 needs getShowFullNative1 to be non-zero, which holds
                            // on this branch, so the refill does start.
                            loadNativeAd2();
                        } else {
                            // On this path nothing in this method shows the dialog. It is handed
                            // to BannerLoadListener together with the placeholder.
                            if (config.getLoader() == 1) {
                                loadingDialog.show();
                            }

                            // On-demand request for this dialog alone. The ad it brings is handed
                            // to the listeners below and is not stored in nativeAd2.
                            Activity activity = currentActivity;
                            String adUnitId = config.getAdmob().getNative2();
                            m_2.i(activity, "context cannot be null");
                            n_2 clientApi = p_2.f.b;
                            o10 adapterCreator = new o10();
                            g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                            // Results go to BannerLoadListener with the placeholder and the
                            // dialog, and failures go to BannerLoadedCallback with the
                            // placeholder. This request does not touch native2Loaded.
                            BannerLoadListener loadedCallback = new BannerLoadListener(this, adPlaceholder, dialog);
                            try {
                                loaderBuilder.F1(new m40(loadedCallback));
                            } catch (RemoteException e) {
                                ab0.g(5);
                            }
                            BannerLoadedCallback adListener = new BannerLoadedCallback(this, adPlaceholder);
                            try {
                                loaderBuilder.w0(new w3_2(adListener));
                            } catch (RemoteException e) {
                                ab0.g(5);
                            }
                            y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
                            // Field c of the options builder is set to 3 on every full-screen
                            // native request, including the slot preloads.
                            optionsBuilder.c = 3;
                            y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
                            try {
                                loaderBuilder.A0(new xt(nativeAdOptions));
                            } catch (RemoteException e) {
                                ab0.g(5);
                            }
                            v5.d_2 adLoader;
                            try {
                                adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
                            } catch (RemoteException e) {
                                ab0.g(6);
                                adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
                            }
                            l2_2 requestBuilder = new l2_2();
                            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                            m2_2 adRequest = new m2_2(requestBuilder);
                            lr.c(adLoader.b);
                            // When ws.c and lr.D8 are both true, the request runs on executor
                            // ta0.b and the method returns at once; otherwise N3 is called on this
                            // thread. Nothing follows this branch, so the return only skips the
                            // direct call.
                            if ((Boolean) ws.c.e()) {
                                fr flag = lr.D8;
                                if ((Boolean) r_2.d.c.a(flag)) {
                                    ta0.b.execute(new v5.r_2(adLoader, adRequest));
                                    return;
                                }
                            }
                            try {
                                adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
                            } catch (RemoteException e) {
                                ab0.g(6);
                            }
                        }
                    } else {
                        // Empty unit for slot 2, so the request ends without a dialog.
                        closeDialog();
                    }
                } else if (config.getShowFullNative1() == 2) {

                    //show  Interstitial Ad
                    canShowFullAd = false;
                    // The loading dialog is built first even though some branches below end
                    // without showing it. closeDialog dismisses it only if it is showing.
                    loadingDialog = new Dialog(currentActivity);
                    loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loadingDialog.setContentView(R.layout.gal_ads_dialog);
                    loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadingDialog.getWindow().setGravity(Gravity.CENTER);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);

                    // Google interstitials take priority whenever getInterstitalAd is non-zero.
                    // Audience Network is tried only when that value is 0, so a missing Google ad
                    // does not fall back to it.
                    if (config.getInterstitalAd() != 0) {
                        // Nothing is ready, so the request ends through closeDialog at once and a
                        // load starts; a later call may then find an ad.
                        if (interstitial2 == null) {
                            closeDialog();
                            interstitial2 = null;
                            loadInterstitial2();
                        } else {
                            // Without the loader, e is called on interstitial2 right away. With
                            // it, loadingDialog shows and ExitCountdown runs for getLoaderTime
                            // seconds. interstitial2 is not cleared in this method.
                            if (config.getLoader() != 1) {
                                interstitial2.e(currentActivity);
                            } else {
                                loadingDialog.show();
                                CountDownTimer countDownTimer = new ExitCountdown(this, config.getLoaderTime() * 1000, 10);
                                countDownTimer.start();
                            }
                        }
                    } else {
                        if (config.getAllFbAds() != 0) {
                            // The Audience Network ad must exist and report isAdLoaded. Its
                            // dismissal reaches closeDialog through the listener set in
                            // loadFbInterstitialAd. A missing ad ends the request, and a new one
                            // is requested, replacing the field.
                            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                if (config.getLoader() != 1) {
                                    fbInterstitialAd.show();
                                } else {
                                    loadingDialog.show();
                                    CountDownTimer countDownTimer = new InterstitialCountdown2(this, config.getLoaderTime() * 1000, 10);
                                    countDownTimer.start();
                                }
                            } else {
                                closeDialog();
                                fbInterstitialAd = null;
                                loadFbInterstitialAd();
                            }
                        } else {
                            // Neither network is enabled for interstitials, so the request ends at
                            // once.
                            closeDialog();
                        }
                    }
                } else {

                    // A getShowFullNative1 other than 1 or 2 turns type 1 off.
                    closeDialog();
                }
            } else if (fullScreenType == 2) {
                if (config.getShowFullNative2() == 1) {
                    // A gated ad shows when no gap is stored yet (0) or when the counter has
                    // reached the gap; a new gap is then drawn and the counter reset. Otherwise
                    // the call ends and the counter grows by one. With a gap of 2, a show resets
                    // the counter to 0, the next two calls skip and raise it to 1 and then 2, and
                    // the fourth call shows.
                    if (GAL_MyApplication.instance.getFullNative2() == 0 || GAL_MyApplication.instance.getFullNative2() == GAL_MyApplication.instance.getFullNative2Counter()) {
                        Random r = new Random();
                        // Draws the next gap between gated ads, with both ends included:
                        // nextInt(max - min + 1) + min. With minRandom 1 and maxRandom 3 the
                        // result is 1, 2 or 3. A maxRandom below minRandom gives minRandom.
                        int randomno = r.nextInt(Math.max(maxRandom - minRandom, 0) + 1) + minRandom;
                        // The gap and counter are kept by GAL_MyApplication, not in this object;
                        // showExitDialog writes 0 to them.
                        GAL_MyApplication.instance.setFullNative2(randomno);
                        GAL_MyApplication.instance.setFullNative2Counter(0);
                        // The gate closes only after a show is decided, so a call skipped by the
                        // gap leaves canShowFullAd open.
                        canShowFullAd = false;

                        loadingDialog = new Dialog(currentActivity);
                        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        loadingDialog.setContentView(R.layout.gal_ads_dialog);
                        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        loadingDialog.getWindow().setGravity(Gravity.CENTER);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);

                        Dialog dialog = new Dialog(currentActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.gal_ad_dialog_native_inter);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                        ViewGroup adPlaceholder = dialog.findViewById(R.id.ad_native);
                        View imageView = dialog.findViewById(R.id.ivClose);
                        // Each type gives the close button its own listener class; here it is
                        // DismissAndReloadListener.
                        imageView.setOnClickListener(new DismissAndReloadListener(this, dialog));

                        // Same native flow as type 1, with nativeAd3, the Native3 unit and
                        // BannerLoadListener2.
                        if (!config.getAdmob().getNative3().isEmpty()) {
                            // DialogCountdown handles the timed show for this slot; the loaded and
                            // on-demand steps match type 1.
                            if (native3Loaded) {
                                if (config.getLoader() != 1) {
                                    dialog.show();
                                } else {
                                    loadingDialog.show();
                                    CountDownTimer countDownTimer = new DialogCountdown(this, config.getLoaderTime() * 1000, 10, dialog);
                                    countDownTimer.start();
                                }
                                populateNativeInterAd(nativeAd3, adPlaceholder);
                                native3Loaded = false;
                                loadNativeAd3();
                            } else {
                                if (config.getLoader() == 1) {
                                    loadingDialog.show();
                                }

                                Activity activity = currentActivity;
                                String adUnitId = config.getAdmob().getNative3();
                                m_2.i(activity, "context cannot be null");
                                n_2 clientApi = p_2.f.b;
                                o10 adapterCreator = new o10();
                                g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                                BannerLoadListener2 loadedCallback = new BannerLoadListener2(this, adPlaceholder, dialog);
                                try {
                                    loaderBuilder.F1(new m40(loadedCallback));
                                } catch (RemoteException e) {
                                    ab0.g(5);
                                }
                                BannerLoadedCallback2 adListener = new BannerLoadedCallback2(this, adPlaceholder);
                                try {
                                    loaderBuilder.w0(new w3_2(adListener));
                                } catch (RemoteException e) {
                                    ab0.g(5);
                                }
                                y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
                                optionsBuilder.c = 3;
                                y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
                                try {
                                    loaderBuilder.A0(new xt(nativeAdOptions));
                                } catch (RemoteException e) {
                                    ab0.g(5);
                                }
                                v5.d_2 adLoader;
                                try {
                                    adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
                                } catch (RemoteException e) {
                                    ab0.g(6);
                                    adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
                                }
                                l2_2 requestBuilder = new l2_2();
                                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                                m2_2 adRequest = new m2_2(requestBuilder);
                                lr.c(adLoader.b);
                                if ((Boolean) ws.c.e()) {
                                    fr flag = lr.D8;
                                    if ((Boolean) r_2.d.c.a(flag)) {
                                        ta0.b.execute(new v5.r_2(adLoader, adRequest));
                                        return;
                                    }
                                }
                                try {
                                    adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
                                } catch (RemoteException e) {
                                    ab0.g(6);
                                }
                            }
                        } else {
                            closeDialog();
                        }
                    } else {
                        // A skipped call still ends through closeDialog, so the caller's listener
                        // runs at once. The counter rises only after that listener returns.
                        closeDialog();
                        GAL_MyApplication.instance.setFullNative2Counter(GAL_MyApplication.instance.getFullNative2Counter() + 1);

                    }
                } else if (config.getShowFullNative2() == 2) {
                    if (GAL_MyApplication.instance.getFullNative2() == 0 || GAL_MyApplication.instance.getFullNative2() == GAL_MyApplication.instance.getFullNative2Counter()) {

                        Random r = new Random();
                        // Type 2 interstitials share the FullNative2 gap and counter with type 2
                        // natives, so switching getShowFullNative2 between 1 and 2 keeps the
                        // spacing.
                        int randomno = r.nextInt(Math.max(maxRandom - minRandom, 0) + 1) + minRandom;
                        GAL_MyApplication.instance.setFullNative2(randomno);
                        GAL_MyApplication.instance.setFullNative2Counter(0);
                        // The gate closes before the interstitial check, so even the branch that
                        // finds no ad closes it first; its closeDialog then reopens it when a
                        // listener is stored.
                        canShowFullAd = false;


                        loadingDialog = new Dialog(currentActivity);
                        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        loadingDialog.setContentView(R.layout.gal_ads_dialog);
                        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        loadingDialog.getWindow().setGravity(Gravity.CENTER);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);


                        // Same Google-first choice as type 1, with interstitial3 and
                        // ExitCountdown2 for Google or InterstitialCountdown3 for Audience
                        // Network.
                        if (config.getInterstitalAd() != 0) {
                            if (interstitial3 == null) {
                                closeDialog();
                                interstitial3 = null;
                                loadInterstitial3();
                            } else {
                                if (config.getLoader() != 1) {
                                    interstitial3.e(currentActivity);
                                } else {
                                    loadingDialog.show();
                                    CountDownTimer countDownTimer = new ExitCountdown2(this, config.getLoaderTime() * 1000, 10);
                                    countDownTimer.start();
                                }
                            }
                        } else {
                            if (config.getAllFbAds() != 0) {
                                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                    if (config.getLoader() != 1) {
                                        fbInterstitialAd.show();
                                    } else {
                                        loadingDialog.show();
                                        CountDownTimer countDownTimer = new InterstitialCountdown3(this, config.getLoaderTime() * 1000, 10);
                                        countDownTimer.start();
                                    }
                                } else {
                                    closeDialog();
                                    fbInterstitialAd = null;
                                    loadFbInterstitialAd();
                                }
                            } else {
                                closeDialog();
                            }
                        }
                    } else {
                        closeDialog();
                        GAL_MyApplication.instance.setFullNative2Counter(GAL_MyApplication.instance.getFullNative2Counter() + 1);
                    }
                } else {

                    closeDialog();
                }
            } else if (fullScreenType == 3) {
                if (config.getShowFullNative3() == 1) {
                    // Type 3 keeps its own gap and counter, FullNative3, separate from type 2.
                    if (GAL_MyApplication.instance.getFullNative3() == 0 || GAL_MyApplication.instance.getFullNative3() == GAL_MyApplication.instance.getFullNative3Counter()) {
                        Random r = new Random();
                        int randomno = r.nextInt(Math.max(maxRandom - minRandom, 0) + 1) + minRandom;
                        GAL_MyApplication.instance.setFullNative3(randomno);
                        GAL_MyApplication.instance.setFullNative3Counter(0);
                        canShowFullAd = false;

                        loadingDialog = new Dialog(currentActivity);
                        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        loadingDialog.setContentView(R.layout.gal_ads_dialog);
                        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        loadingDialog.getWindow().setGravity(Gravity.CENTER);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);

                        Dialog dialog = new Dialog(currentActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.gal_ad_dialog_native_inter);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                        ViewGroup adPlaceholder = dialog.findViewById(R.id.ad_native);
                        View imageView = dialog.findViewById(R.id.ivClose);
                        // The close button here gets ReloadClickListener.
                        imageView.setOnClickListener(new ReloadClickListener(this, dialog));

                        // Same native flow as type 1, with nativeAd4, the Native4 unit and
                        // BannerLoadListener3.
                        if (!config.getAdmob().getNative4().isEmpty()) {
                            // Same native steps as type 1, with DialogCountdown2 for the timed
                            // show.
                            if (native4Loaded) {
                                if (config.getLoader() != 1) {
                                    dialog.show();
                                } else {
                                    loadingDialog.show();
                                    CountDownTimer countDownTimer = new DialogCountdown2(this, config.getLoaderTime() * 1000, 10, dialog);
                                    countDownTimer.start();
                                }

                                populateNativeInterAd(nativeAd4, adPlaceholder);
                                native4Loaded = false;
                                loadNativeAd4();
                            } else {
                                if (config.getLoader() == 1) {
                                    loadingDialog.show();
                                }

                                Activity activity = currentActivity;
                                String adUnitId = config.getAdmob().getNative4();
                                m_2.i(activity, "context cannot be null");
                                n_2 clientApi = p_2.f.b;
                                o10 adapterCreator = new o10();
                                g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                                BannerLoadListener3 loadedCallback = new BannerLoadListener3(this, adPlaceholder, dialog);
                                try {
                                    loaderBuilder.F1(new m40(loadedCallback));
                                } catch (RemoteException e) {
                                    ab0.g(5);
                                }
                                BannerLoadedCallback3 adListener = new BannerLoadedCallback3(this, adPlaceholder);
                                try {
                                    loaderBuilder.w0(new w3_2(adListener));
                                } catch (RemoteException e) {
                                    ab0.g(5);
                                }
                                y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
                                optionsBuilder.c = 3;
                                y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
                                try {
                                    loaderBuilder.A0(new xt(nativeAdOptions));
                                } catch (RemoteException e) {
                                    ab0.g(5);
                                }
                                v5.d_2 adLoader;
                                try {
                                    adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
                                } catch (RemoteException e) {
                                    ab0.g(6);
                                    adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
                                }
                                l2_2 requestBuilder = new l2_2();
                                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                                m2_2 adRequest = new m2_2(requestBuilder);
                                lr.c(adLoader.b);
                                if ((Boolean) ws.c.e()) {
                                    fr flag = lr.D8;
                                    if ((Boolean) r_2.d.c.a(flag)) {
                                        ta0.b.execute(new v5.r_2(adLoader, adRequest));
                                        return;
                                    }
                                }
                                try {
                                    adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
                                } catch (RemoteException e) {
                                    ab0.g(6);
                                }
                            }
                        } else {
                            closeDialog();
                        }
                    } else {
                        closeDialog();
                        GAL_MyApplication.instance.setFullNative3Counter(GAL_MyApplication.instance.getFullNative3Counter() + 1);
                    }
                } else if (config.getShowFullNative3() == 2) {
                    // Same gap rule as the native form; both forms of type 3 share FullNative3.
                    if (GAL_MyApplication.instance.getFullNative3() == 0 || GAL_MyApplication.instance.getFullNative3() == GAL_MyApplication.instance.getFullNative3Counter()) {


                        Random r = new Random();
                        int randomno = r.nextInt(Math.max(maxRandom - minRandom, 0) + 1) + minRandom;
                        GAL_MyApplication.instance.setFullNative3(randomno);
                        GAL_MyApplication.instance.setFullNative3Counter(0);
                        canShowFullAd = false;

                        // The gap is drawn and the gate closed before showInterstitial3 runs. The
                        // gap is therefore used up even when no interstitial4 is ready and the
                        // call ends through closeDialog there.
                        showInterstitial3();
                    } else {
                        closeDialog();
                        GAL_MyApplication.instance.setFullNative3Counter(GAL_MyApplication.instance.getFullNative3Counter() + 1);
                    }
                } else {

                    closeDialog();
                }
            } else if (fullScreenType == 4) {
                // Type 4 has no gap; it uses slot 5 natives or interstitial5.
                if (config.getShowFullNative4() == 1) {
                    //show Native ad
                    canShowFullAd = false;

                    loadingDialog = new Dialog(currentActivity);
                    loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loadingDialog.setContentView(R.layout.gal_ads_dialog);
                    loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadingDialog.getWindow().setGravity(Gravity.CENTER);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);

                    Dialog dialog = new Dialog(currentActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.gal_ad_dialog_native_inter);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    ViewGroup adPlaceholder = dialog.findViewById(R.id.ad_native);
                    View imageView = dialog.findViewById(R.id.ivClose);
                    imageView.setOnClickListener(new ReloadClickListener3(this, dialog));

                    if (!config.getAdmob().getNative5().isEmpty()) {
                        // Same native flow as type 1, with nativeAd5 and
                        // BannerLoadListener4.
                        if (native5Loaded) {
                            if (config.getLoader() != 1) {
                                dialog.show();
                            } else {
                                loadingDialog.show();
                                // DialogCountdown4 is the countdown class for slot 5.
                                CountDownTimer countDownTimer = new DialogCountdown4(this, config.getLoaderTime() * 1000, 10, dialog);
                                countDownTimer.start();
                            }
                            populateNativeInterAd(nativeAd5, adPlaceholder);
                            native5Loaded = false;
                            loadNativeAd5();
                        } else {
                            if (config.getLoader() == 1) {
                                loadingDialog.show();
                            }

                            Activity activity = currentActivity;
                            String adUnitId = config.getAdmob().getNative5();
                            m_2.i(activity, "context cannot be null");
                            n_2 clientApi = p_2.f.b;
                            o10 adapterCreator = new o10();
                            g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                            BannerLoadListener4 loadedCallback = new BannerLoadListener4(this, adPlaceholder, dialog);
                            try {
                                loaderBuilder.F1(new m40(loadedCallback));
                            } catch (RemoteException e) {
                                ab0.g(5);
                            }
                            BannerLoadedCallback4 adListener = new BannerLoadedCallback4(this, adPlaceholder);
                            try {
                                loaderBuilder.w0(new w3_2(adListener));
                            } catch (RemoteException e) {
                                ab0.g(5);
                            }
                            y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
                            optionsBuilder.c = 3;
                            y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
                            try {
                                loaderBuilder.A0(new xt(nativeAdOptions));
                            } catch (RemoteException e) {
                                ab0.g(5);
                            }
                            v5.d_2 adLoader;
                            try {
                                adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
                            } catch (RemoteException e) {
                                ab0.g(6);
                                adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
                            }
                            l2_2 requestBuilder = new l2_2();
                            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                            m2_2 adRequest = new m2_2(requestBuilder);
                            lr.c(adLoader.b);
                            if ((Boolean) ws.c.e()) {
                                fr flag = lr.D8;
                                if ((Boolean) r_2.d.c.a(flag)) {
                                    ta0.b.execute(new v5.r_2(adLoader, adRequest));
                                    return;
                                }
                            }
                            try {
                                adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
                            } catch (RemoteException e) {
                                ab0.g(6);
                            }
                        }
                    } else {
                        // Empty Native5 unit, so the request ends without a dialog.
                        closeDialog();
                    }
                } else if (config.getShowFullNative4() == 2) {

                    // Type 4 closes the gate for its interstitial path without any gap check.
                    canShowFullAd = false;

                    loadingDialog = new Dialog(currentActivity);
                    loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loadingDialog.setContentView(R.layout.gal_ads_dialog);
                    loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadingDialog.getWindow().setGravity(Gravity.CENTER);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);

                    // Same Google-first choice as type 1, with interstitial5 and ExitCountdown3
                    // for Google or InterstitialCountdown for Audience Network.
                    if (config.getInterstitalAd() != 0) {
                        if (interstitial5 == null) {
                            closeDialog();
                            interstitial5 = null;
                            loadInterstitial5();
                        } else {
                            if (config.getLoader() != 1) {
                                interstitial5.e(currentActivity);
                            } else {
                                loadingDialog.show();
                                CountDownTimer countDownTimer = new ExitCountdown3(this, config.getLoaderTime() * 1000, 10);
                                countDownTimer.start();
                            }
                        }
                    } else {
                        if (config.getAllFbAds() != 0) {
                            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                if (config.getLoader() != 1) {
                                    fbInterstitialAd.show();
                                } else {
                                    loadingDialog.show();
                                    CountDownTimer countDownTimer = new InterstitialCountdown(this, config.getLoaderTime() * 1000, 10);
                                    countDownTimer.start();
                                }
                            } else {
                                closeDialog();
                                fbInterstitialAd = null;
                                loadFbInterstitialAd();
                            }
                        } else {
                            closeDialog();
                        }
                    }
                } else {

                    closeDialog();
                }
            } else if (fullScreenType == 5) {

                // Type 5 has no gap. After closing the gate it hands the whole job to
                // showExitNativeDialog or showInterstitial5.
                if (config.getShowFullNative5() == 1) {
                    canShowFullAd = false;

                    showExitNativeDialog();
                } else if (config.getShowFullNative5() == 2) {
                    canShowFullAd = false;

                    showInterstitial5();
                } else {
                    closeDialog();
                }
            } else {

                // Any fullScreenType outside 1 to 5 ends the request at once.
                closeDialog();
            }

        }
    }

    /**
     * Callback for the end of a full-screen request. closeDialog runs it whether an ad was shown,
     * skipped by the gap or unavailable. A listener that is replaced before closeDialog runs is
     * dropped without a call.
     */
    public interface AdCloseListener {
        void onClosed();
    }




    /**
     * Same gate and held-ad check as loadInterstitial1, but it leaves the click counters alone on
     * failure. It asks unit getInterstitial1, the same unit as interstitial1. The later loaders
     * shift by one: interstitial3 uses getInterstitial2, interstitial4 getInterstitial3,
     * interstitial5 getInterstitial4 and interstitial6 getInterstitial5.
     */
    public final void loadInterstitial2() {
        if (config.getAdMainclickcount() == 0 && config.getAdInnerclickcount() == 0 && config.getExitInterstital() == 0) {
            return;
        }
        if (interstitial2 != null) {
            return;
        }
        v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
        v5.e_2 adRequest = new v5.e_2(requestBuilder);
        f6.a_2.b(
                currentActivity,
                config.getAdmob().getInterstitial1(),
                adRequest,
                new f6.b_2() {
                    // On failure the field just stays null. The type 1 interstitial path requests
                    // again the next time it finds it empty.
                    @Override
                    public void l(v5.j_2 error) {
                        interstitial2 = null;
                    }

                    @Override
                    public void n(Object loadedAd) {
                        interstitial2 = (f6.a_2) loadedAd;
                        // Each interstitial field gets its own callback class; this one is
                        // InterstitialCallback2.
                        interstitial2.c(new InterstitialCallback2(AdmobAds.this));
                    }
                }
        );
    }


    /**
     * Fills interstitial3 for the interstitial form of full-screen type 2 and attaches
     * InterstitialAdListener.
     */
    public final void loadInterstitial3() {
        if (config.getAdMainclickcount() == 0 && config.getAdInnerclickcount() == 0 && config.getExitInterstital() == 0) {
            return;
        }
        if (interstitial3 != null) {
            return;
        }
        v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
        v5.e_2 adRequest = new v5.e_2(requestBuilder);

        f6.a_2.b(
                currentActivity,
                config.getAdmob().getInterstitial2(),
                adRequest,
                new f6.b_2() {
                    @Override
                    public void l(v5.j_2 error) {
                        interstitial3 = null;
                    }

                    @Override
                    public void n(Object loadedAd) {
                        interstitial3 = (f6.a_2) loadedAd;
                        interstitial3.c(new InterstitialAdListener(AdmobAds.this));
                    }
                }
        );
    }

    /**
     * Fills interstitial4 for showInterstitial3, which type 3 uses, and attaches
     * RewardedAdListener.
     */
    public final void loadInterstitial4() {
        if (config.getAdMainclickcount() == 0 && config.getAdInnerclickcount() == 0 && config.getExitInterstital() == 0) {
            return;
        }
        if (interstitial4 != null) {
            return;
        }
        v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
        v5.e_2 adRequest = new v5.e_2(requestBuilder);

        f6.a_2.b(
                currentActivity,
                config.getAdmob().getInterstitial3(),
                adRequest,
                new f6.b_2() {
                    @Override
                    public void l(v5.j_2 error) {
                        interstitial4 = null;
                    }

                    @Override
                    public void n(Object loadedAd) {
                        interstitial4 = (f6.a_2) loadedAd;
                        interstitial4.c(new RewardedAdListener(AdmobAds.this));
                    }
                }
        );
    }

    /**
     * Fills interstitial5 for the interstitial form of type 4 and attaches NativeAdListener2.
     */
    public final void loadInterstitial5() {
        if (config.getAdMainclickcount() == 0 && config.getAdInnerclickcount() == 0 && config.getExitInterstital() == 0) {
            return;
        }
        if (interstitial5 != null) {
            return;
        }
        v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
        v5.e_2 adRequest = new v5.e_2(requestBuilder);

        f6.a_2.b(
                currentActivity,
                config.getAdmob().getInterstitial4(),
                adRequest,
                new f6.b_2() {
                    @Override
                    public void l(v5.j_2 error) {
                        interstitial5 = null;
                    }

                    @Override
                    public void n(Object loadedAd) {
                        interstitial5 = (f6.a_2) loadedAd;
                        interstitial5.c(new NativeAdListener2(AdmobAds.this));
                    }
                }
        );
    }

    /**
     * Fills interstitial6 for showInterstitial5, which type 5 uses, and attaches BannerAdListener.
     */
    public final void loadInterstitial6() {
        if (config.getAdMainclickcount() == 0 && config.getAdInnerclickcount() == 0 && config.getExitInterstital() == 0) {
            return;
        }
        if (interstitial6 != null) {
            return;
        }
        v5.e_2.a_2 requestBuilder = new v5.e_2.a_2();
        v5.e_2 adRequest = new v5.e_2(requestBuilder);

        f6.a_2.b(
                currentActivity,
                config.getAdmob().getInterstitial5(),
                adRequest,
                new f6.b_2() {
                    @Override
                    public void l(v5.j_2 error) {
                        interstitial6 = null;
                    }

                    @Override
                    public void n(Object loadedAd) {
                        interstitial6 = (f6.a_2) loadedAd;
                        interstitial6.c(new BannerAdListener(AdmobAds.this));
                    }
                }
        );
    }


    /**
     * Preloads the nativeAd1 slot for showNativeAdOfStyle from unit Native1. It does not mark a
     * request as pending, so calls made before a result arrives start more requests, and each
     * delivered ad overwrites the slot.
     */
    public final void loadNativeAd1() {
        // Both getters must be 0 to skip, so turning off only getNativeAd still preloads.
        // showNativeAdOfStyle itself tests only getNativeAd.
        if (config.getNativeAd() == 0 && config.getExitNativeDialog() == 0) {
            return;
        }
        // A waiting ad is kept until a show method uses it.
        if (nativeLoaded) {
            return;
        }
        Activity activity = currentActivity;
        String adUnitId = config.getAdmob().getNative1();
        m_2.i(activity, "context cannot be null");
        n_2 clientApi = p_2.f.b;
        o10 adapterCreator = new o10();
        g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
            @Override
            public void a(j6.b_2 ad) {
                // The ad is stored before the flag is set, so a reader that sees nativeLoaded true
                // finds nativeAd1 already filled.
                nativeAd1 = ad;
                nativeLoaded = true;
            }
        };
        try {
            loaderBuilder.F1(new m40(loadedCallback));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.c_2 adListener = new v5.c_2() {
            @Override
            public void c(v5.j_2 error) {
                // A failure only clears the flag. The next showNativeAdOfStyle call then requests
                // its own ad and restarts the preload.
                nativeLoaded = false;
            }
        };
        try {
            loaderBuilder.w0(new w3_2(adListener));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        // Default options, as in loadNativeAds.
        y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
        y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
        try {
            loaderBuilder.A0(new xt(nativeAdOptions));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.d_2 adLoader;
        try {
            adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
        } catch (RemoteException e) {
            ab0.g(6);
            adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
        }
        l2_2 requestBuilder = new l2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m2_2 adRequest = new m2_2(requestBuilder);
        // lr.c receives the loader's context before lr.D8 is read below, the same order every
        // native request here uses.
        lr.c(adLoader.b);
        // The request goes to a background thread when the SDK flag allows it.
        if ((Boolean) ws.c.e()) {
            fr flag = lr.D8;
            if ((Boolean) r_2.d.c.a(flag)) {
                ta0.b.execute(new v5.r_2(adLoader, adRequest));
                return;
            }
        }
        try {
            adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            ab0.g(6);
        }
    }


    /**
     * Preloads nativeAd2 for full-screen type 1 from unit Native2. The gate only tests
     * getShowFullNative1 for 0, so it also loads when type 1 is set to its interstitial form.
     * loadNativeAd3 to loadNativeAd6 repeat these steps for their own slots.
     */
    public final void loadNativeAd2() {
        if (config.getShowFullNative1() == 0) {
            return;
        }
        if (native2Loaded) {
            return;
        }
        Activity activity = currentActivity;
        String adUnitId = config.getAdmob().getNative2();
        m_2.i(activity, "context cannot be null");
        n_2 clientApi = p_2.f.b;
        o10 adapterCreator = new o10();
        g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
            @Override
            public void a(j6.b_2 ad) {
                nativeAd2 = ad;
                native2Loaded = true;
            }
        };
        try {
            loaderBuilder.F1(new m40(loadedCallback));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.c_2 adListener = new v5.c_2() {
            @Override
            public void c(v5.j_2 error) {
                // A failed preload leaves the flag false and nothing here retries, so the next
                // type 1 call takes the on-demand path.
                native2Loaded = false;
            }
        };
        try {
            loaderBuilder.w0(new w3_2(adListener));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
        optionsBuilder.c = 3;
        y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
        try {
            loaderBuilder.A0(new xt(nativeAdOptions));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.d_2 adLoader;
        try {
            adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
        } catch (RemoteException e) {
            ab0.g(6);
            adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
        }
        l2_2 requestBuilder = new l2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m2_2 adRequest = new m2_2(requestBuilder);
        lr.c(adLoader.b);
        if ((Boolean) ws.c.e()) {
            fr flag = lr.D8;
            if ((Boolean) r_2.d.c.a(flag)) {
                ta0.b.execute(new v5.r_2(adLoader, adRequest));
                return;
            }
        }
        try {
            adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            ab0.g(6);
        }
    }

    /**
     * Slot 3 for the native form of full-screen type 2, gated by getShowFullNative2, with unit
     * Native3.
     */
    public final void loadNativeAd3() {
        if (config.getShowFullNative2() == 0) {
            return;
        }
        if (native3Loaded) {
            return;
        }
        Activity activity = currentActivity;
        String adUnitId = config.getAdmob().getNative3();
        m_2.i(activity, "context cannot be null");
        n_2 clientApi = p_2.f.b;
        o10 adapterCreator = new o10();
        g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
            @Override
            public void a(j6.b_2 ad) {
                nativeAd3 = ad;
                native3Loaded = true;
            }
        };
        try {
            loaderBuilder.F1(new m40(loadedCallback));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.c_2 adListener = new v5.c_2() {
            @Override
            public void c(v5.j_2 error) {
                native3Loaded = false;
            }
        };
        try {
            loaderBuilder.w0(new w3_2(adListener));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
        optionsBuilder.c = 3;
        y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
        try {
            loaderBuilder.A0(new xt(nativeAdOptions));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.d_2 adLoader;
        try {
            adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
        } catch (RemoteException e) {
            ab0.g(6);
            adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
        }
        l2_2 requestBuilder = new l2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m2_2 adRequest = new m2_2(requestBuilder);
        lr.c(adLoader.b);
        if ((Boolean) ws.c.e()) {
            fr flag = lr.D8;
            if ((Boolean) r_2.d.c.a(flag)) {
                ta0.b.execute(new v5.r_2(adLoader, adRequest));
                return;
            }
        }
        try {
            adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            ab0.g(6);
        }
    }

    /**
     * Slot 4 for type 3, gated by getShowFullNative3, with unit Native4.
     */
    public final void loadNativeAd4() {
        if (config.getShowFullNative3() == 0) {
            return;
        }
        if (native4Loaded) {
            return;
        }
        Activity activity = currentActivity;
        String adUnitId = config.getAdmob().getNative4();
        m_2.i(activity, "context cannot be null");
        n_2 clientApi = p_2.f.b;
        o10 adapterCreator = new o10();
        g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
            @Override
            public void a(j6.b_2 ad) {
                nativeAd4 = ad;
                native4Loaded = true;
            }
        };
        try {
            loaderBuilder.F1(new m40(loadedCallback));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.c_2 adListener = new v5.c_2() {
            @Override
            public void c(v5.j_2 error) {
                native4Loaded = false;
            }
        };
        try {
            loaderBuilder.w0(new w3_2(adListener));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
        optionsBuilder.c = 3;
        y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
        try {
            loaderBuilder.A0(new xt(nativeAdOptions));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.d_2 adLoader;
        try {
            adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
        } catch (RemoteException e) {
            ab0.g(6);
            adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
        }
        l2_2 requestBuilder = new l2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m2_2 adRequest = new m2_2(requestBuilder);
        lr.c(adLoader.b);
        if ((Boolean) ws.c.e()) {
            fr flag = lr.D8;
            if ((Boolean) r_2.d.c.a(flag)) {
                ta0.b.execute(new v5.r_2(adLoader, adRequest));
                return;
            }
        }
        try {
            adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            ab0.g(6);
        }
    }

    /**
     * Slot 5 for type 4, gated by getShowFullNative4, with unit Native5.
     */
    public final void loadNativeAd5() {
        if (config.getShowFullNative4() == 0) {
            return;
        }
        if (native5Loaded) {
            return;
        }
        Activity activity = currentActivity;
        String adUnitId = config.getAdmob().getNative5();
        m_2.i(activity, "context cannot be null");
        n_2 clientApi = p_2.f.b;
        o10 adapterCreator = new o10();
        g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
            @Override
            public void a(j6.b_2 ad) {
                nativeAd5 = ad;
                native5Loaded = true;
            }
        };
        try {
            loaderBuilder.F1(new m40(loadedCallback));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.c_2 adListener = new v5.c_2() {
            @Override
            public void c(v5.j_2 error) {
                native5Loaded = false;
            }
        };
        try {
            loaderBuilder.w0(new w3_2(adListener));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
        optionsBuilder.c = 3;
        y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
        try {
            loaderBuilder.A0(new xt(nativeAdOptions));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.d_2 adLoader;
        try {
            adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
        } catch (RemoteException e) {
            ab0.g(6);
            adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
        }
        l2_2 requestBuilder = new l2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m2_2 adRequest = new m2_2(requestBuilder);
        lr.c(adLoader.b);
        if ((Boolean) ws.c.e()) {
            fr flag = lr.D8;
            if ((Boolean) r_2.d.c.a(flag)) {
                ta0.b.execute(new v5.r_2(adLoader, adRequest));
                return;
            }
        }
        try {
            adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            ab0.g(6);
        }
    }

    /**
     * Slot 6 for the exit native dialog of type 5, gated by getShowFullNative5, with unit Native6.
     */
    public final void loadNativeAd6() {
        if (config.getShowFullNative5() == 0) {
            return;
        }
        if (native6Loaded) {
            return;
        }
        Activity activity = currentActivity;
        String adUnitId = config.getAdmob().getNative6();
        m_2.i(activity, "context cannot be null");
        n_2 clientApi = p_2.f.b;
        o10 adapterCreator = new o10();
        g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
            @Override
            public void a(j6.b_2 ad) {
                nativeAd6 = ad;
                native6Loaded = true;
            }
        };
        try {
            loaderBuilder.F1(new m40(loadedCallback));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.c_2 adListener = new v5.c_2() {
            @Override
            public void c(v5.j_2 error) {
                // showExitNativeDialog also restarts this loader on its own failure path, so slot
                // 6 is requested again after each failed on-demand attempt.
                native6Loaded = false;
            }
        };
        try {
            loaderBuilder.w0(new w3_2(adListener));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
        optionsBuilder.c = 3;
        y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
        try {
            loaderBuilder.A0(new xt(nativeAdOptions));
        } catch (RemoteException e) {
            ab0.g(5);
        }
        v5.d_2 adLoader;
        try {
            adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
        } catch (RemoteException e) {
            ab0.g(6);
            adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
        }
        l2_2 requestBuilder = new l2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m2_2 adRequest = new m2_2(requestBuilder);
        lr.c(adLoader.b);
        if ((Boolean) ws.c.e()) {
            fr flag = lr.D8;
            if ((Boolean) r_2.d.c.a(flag)) {
                ta0.b.execute(new v5.r_2(adLoader, adRequest));
                return;
            }
        }
        try {
            adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            ab0.g(6);
        }
    }

    /**
     * Preloads bannerView for showBannerAd. It skips when getBannerAd is 0 or when a loaded banner
     * is waiting.
     */
    public final void loadBannerAd() {
        if (config.getBannerAd() == 0) {
            return;
        }
        if (bannerLoaded) {
            return;
        }
        // Every call creates a new view that replaces the field; the previous one stays wherever
        // it was placed.
        bannerView = new v5.g_2(currentActivity);
        // The size is computed from the current activity's screen width at the time of the call.
        bannerView.setAdSize(getAdSize());
        bannerView.setAdUnitId(config.getAdmob().getBanner1());
        v5.e_2.a_2 adRequestBuilder = new v5.e_2.a_2();
        bannerView.a(new v5.e_2(adRequestBuilder));
        bannerView.setAdListener(new v5.c_2() {

            // Success marks the slot ready, and showBannerAd then places this view.
            @Override
            public void e() {
                // Code to be executed when an ad finishes loading.
                bannerLoaded = true;
            }

            // A failure leaves bannerLoaded false with no retry here. The next showBannerAd takes
            // its on-demand path, whose listeners restart this preload.
            @Override
            public void c(v5.j_2 error) {
            }

        });
    }

    //Populate Ads
    public void populateNativeAd(j6.b_2 nativeAd, ViewGroup adPlaceholder) {
        // Renders a Google native ad into adPlaceholder with layout gal_ads_google_native,
        // replacing its children. The five other populate methods for Google ads repeat these
        // steps and differ only in layout and in which colour, media and rating steps they run.
        adPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        // Inflated with a null parent, so the root's layout params come from addView below rather
        // than from its own layout attributes.
        final View adView = inflater.inflate(R.layout.gal_ads_google_native, null);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        CardView cv_native_ad = adView.findViewById(R.id.cv_native_ad);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);

        CardView cv_ad_text = adFrame.findViewById(R.id.cv_ad_text);
        TextView tv_ad_text = adFrame.findViewById(R.id.tv_ad_text);
        TextView ad_headline = adFrame.findViewById(R.id.ad_headline);
        TextView ad_body = adFrame.findViewById(R.id.ad_body);
        RatingBar ad_stars = adFrame.findViewById(R.id.ad_stars);
        CardView cv_ad_call_to_action = adFrame.findViewById(R.id.cv_ad_call_to_action);
        TextView ad_call_to_action = adFrame.findViewById(R.id.ad_call_to_action);

        // Colours come from config as strings through Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse. Each must be a valid colour such
        // as #RRGGBB or #AARRGGBB.
        cv_native_ad.setCardBackgroundColor(Color.parseColor(config.getNativeBackgroundColor()));
        cv_ad_call_to_action.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        cv_ad_text.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        // The star drawable is tinted with the button colour using SRC_ATOP, which keeps its shape
        // and replaces its colour.
        ad_stars.getProgressDrawable().setColorFilter(Color.parseColor(config.getNativeButtonBackColor()), PorterDuff.Mode.SRC_ATOP);

        ad_headline.setTextColor(Color.parseColor(config.getNativeTextColor()));
        ad_body.setTextColor(Color.parseColor(config.getNativeTextColor()));

        ad_call_to_action.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));

        tv_ad_text.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));

        // Every asset view is registered before any content is set, and setNativeAd comes last, so
        // the ad is attached to a fully wired NativeAdView.
        adFrame.setMediaView((MediaView) adFrame.findViewById(R.id.ad_media));
        adFrame.setHeadlineView(ad_headline);
        adFrame.setBodyView(ad_body);
        adFrame.setCallToActionView(ad_call_to_action);
        adFrame.setIconView(adFrame.findViewById(R.id.ad_app_icon));
        adFrame.setPriceView(adFrame.findViewById(R.id.ad_price));
        adFrame.setStarRatingView(ad_stars);
        adFrame.setStoreView(adFrame.findViewById(R.id.ad_store));
        adFrame.setAdvertiserView(adFrame.findViewById(R.id.ad_advertiser));

        ((TextView) adFrame.getHeadlineView()).setText(nativeAd.d());
        adFrame.getMediaView().setMediaContent(nativeAd.f());

        // Each optional asset follows one rule: a null value hides its view with GONE so the
        // layout closes up. The call-to-action is the exception; it uses INVISIBLE and keeps its
        // space.
        if (nativeAd.b() == null) {
            adFrame.getBodyView().setVisibility(View.GONE);
        } else {
            adFrame.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adFrame.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adFrame.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adFrame.getCallToActionView().setVisibility(View.VISIBLE);
            // A getNativeButtonTextStatus of 1 replaces the ad's own text with
            // getNativeButtonText. This applies only when c is non-null, so an ad without that
            // value still hides the button.
            if (config.getNativeButtonTextStatus() == 1)
                ((TextView) adFrame.getCallToActionView()).setText(config.getNativeButtonText());
            else
                ((TextView) adFrame.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adFrame.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adFrame.getIconView()).setImageDrawable(((k40) nativeAd.e()).b);
            adFrame.getIconView().setVisibility(View.VISIBLE);
        }


        // When a rating is present, the body is limited to one line.
        if (nativeAd.h() == null) {
            adFrame.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adFrame.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adFrame.getStarRatingView().setVisibility(View.VISIBLE);
            ad_body.setMaxLines(1);
        }

        if (nativeAd.a() == null) {
            adFrame.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adFrame.getAdvertiserView()).setText(nativeAd.a());
            adFrame.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adFrame.setNativeAd(nativeAd);
    }

    /**
     * Same steps as populateNativeAd with layout gal_ads_google_native_square; type 2 of both
     * native show methods uses it.
     */
    public void populateSquareNativeAd(j6.b_2 nativeAd, ViewGroup adPlaceholder) {
        adPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        final View adView = inflater.inflate(R.layout.gal_ads_google_native_square, null);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        CardView cv_native_ad = adView.findViewById(R.id.cv_native_ad);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);

        CardView cv_ad_text = adFrame.findViewById(R.id.cv_ad_text);
        TextView tv_ad_text = adFrame.findViewById(R.id.tv_ad_text);
        TextView ad_headline = adFrame.findViewById(R.id.ad_headline);
        TextView ad_body = adFrame.findViewById(R.id.ad_body);
        RatingBar ad_stars = adFrame.findViewById(R.id.ad_stars);
        CardView cv_ad_call_to_action = adFrame.findViewById(R.id.cv_ad_call_to_action);
        TextView ad_call_to_action = adFrame.findViewById(R.id.ad_call_to_action);

        cv_native_ad.setCardBackgroundColor(Color.parseColor(config.getNativeBackgroundColor()));
        cv_ad_call_to_action.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        cv_ad_text.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        ad_stars.getProgressDrawable().setColorFilter(Color.parseColor(config.getNativeButtonBackColor()), PorterDuff.Mode.SRC_ATOP);

        ad_headline.setTextColor(Color.parseColor(config.getNativeTextColor()));
        ad_body.setTextColor(Color.parseColor(config.getNativeTextColor()));

        ad_call_to_action.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));
        tv_ad_text.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));

        adFrame.setMediaView((MediaView) adFrame.findViewById(R.id.ad_media));

        adFrame.setHeadlineView(ad_headline);
        adFrame.setBodyView(ad_body);
        adFrame.setCallToActionView(ad_call_to_action);
        adFrame.setIconView(adFrame.findViewById(R.id.ad_app_icon));

        adFrame.setPriceView(adFrame.findViewById(R.id.ad_price));

        adFrame.setStarRatingView(ad_stars);
        adFrame.setStoreView(adFrame.findViewById(R.id.ad_store));
        adFrame.setAdvertiserView(adFrame.findViewById(R.id.ad_advertiser));

        ((TextView) adFrame.getHeadlineView()).setText(nativeAd.d());
        adFrame.getMediaView().setMediaContent(nativeAd.f());

        if (nativeAd.b() == null) {
            adFrame.getBodyView().setVisibility(View.GONE);
        } else {
            adFrame.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adFrame.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adFrame.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adFrame.getCallToActionView().setVisibility(View.VISIBLE);
            if (config.getNativeButtonTextStatus() == 1)
                ((TextView) adFrame.getCallToActionView()).setText(config.getNativeButtonText());
            else
                ((TextView) adFrame.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adFrame.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adFrame.getIconView()).setImageDrawable(((k40) nativeAd.e()).b);
            adFrame.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adFrame.getStarRatingView().setVisibility(View.GONE);

        } else {
            ((RatingBar) adFrame.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adFrame.getStarRatingView().setVisibility(View.VISIBLE);
            ad_body.setMaxLines(1);
        }

        if (nativeAd.a() == null) {
            adFrame.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adFrame.getAdvertiserView()).setText(nativeAd.a());
            adFrame.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adFrame.setNativeAd(nativeAd);
    }

    /**
     * Variant for the full-screen dialogs with layout gal_ads_google_native_inter. Its root
     * cv_native_ad is a LinearLayout, so the background colour goes through setBackgroundColor
     * rather than a card colour. Every full-screen native path and the exit native dialog use it.
     */
    public void populateNativeInterAd(j6.b_2 nativeAd, ViewGroup adPlaceholder) {
        adPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        final View adView = inflater.inflate(R.layout.gal_ads_google_native_inter, null);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        LinearLayout cv_native_ad = adView.findViewById(R.id.cv_native_ad);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);

        CardView cv_ad_text = adFrame.findViewById(R.id.cv_ad_text);
        TextView tv_ad_text = adFrame.findViewById(R.id.tv_ad_text);
        TextView ad_headline = adFrame.findViewById(R.id.ad_headline);
        TextView ad_body = adFrame.findViewById(R.id.ad_body);
        RatingBar ad_stars = adFrame.findViewById(R.id.ad_stars);
        CardView cv_ad_call_to_action = adFrame.findViewById(R.id.cv_ad_call_to_action);
        TextView ad_call_to_action = adFrame.findViewById(R.id.ad_call_to_action);

        cv_native_ad.setBackgroundColor(Color.parseColor(config.getNativeBackgroundColor()));
        cv_ad_call_to_action.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        cv_ad_text.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        ad_stars.getProgressDrawable().setColorFilter(Color.parseColor(config.getNativeButtonBackColor()), PorterDuff.Mode.SRC_ATOP);

        ad_headline.setTextColor(Color.parseColor(config.getNativeTextColor()));
        ad_body.setTextColor(Color.parseColor(config.getNativeTextColor()));

        ad_call_to_action.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));
        tv_ad_text.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));

        adFrame.setMediaView((MediaView) adFrame.findViewById(R.id.ad_media));

        adFrame.setHeadlineView(ad_headline);
        adFrame.setBodyView(ad_body);
        adFrame.setCallToActionView(ad_call_to_action);
        adFrame.setIconView(adFrame.findViewById(R.id.ad_app_icon));

        adFrame.setPriceView(adFrame.findViewById(R.id.ad_price));

        adFrame.setStarRatingView(ad_stars);
        adFrame.setStoreView(adFrame.findViewById(R.id.ad_store));
        adFrame.setAdvertiserView(adFrame.findViewById(R.id.ad_advertiser));

        ((TextView) adFrame.getHeadlineView()).setText(nativeAd.d());
        adFrame.getMediaView().setMediaContent(nativeAd.f());

        if (nativeAd.b() == null) {
            adFrame.getBodyView().setVisibility(View.GONE);
        } else {
            adFrame.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adFrame.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adFrame.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adFrame.getCallToActionView().setVisibility(View.VISIBLE);
            if (config.getNativeButtonTextStatus() == 1)
                ((TextView) adFrame.getCallToActionView()).setText(config.getNativeButtonText());
            else
                ((TextView) adFrame.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adFrame.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adFrame.getIconView()).setImageDrawable(((k40) nativeAd.e()).b);
            adFrame.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adFrame.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adFrame.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adFrame.getStarRatingView().setVisibility(View.VISIBLE);
            ad_body.setMaxLines(1);
        }

        if (nativeAd.a() == null) {
            adFrame.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adFrame.getAdvertiserView()).setText(nativeAd.a());
            adFrame.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adFrame.setNativeAd(nativeAd);
    }

    /**
     * Variant with layout gal_ads_google_native_exit for type 3 of showNativeAdOfStyle, which
     * showExitDialog uses. It applies none of the config colours, so the layout's own colours
     * stay.
     */
    public void populateExitNativeAd(j6.b_2 nativeAd, ViewGroup adPlaceholder) {
        adPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        final View adView = inflater.inflate(R.layout.gal_ads_google_native_exit, null);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        CardView cv_native_ad = adView.findViewById(R.id.cv_native_ad);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);

        CardView cv_ad_text = adFrame.findViewById(R.id.cv_ad_text);
        TextView tv_ad_text = adFrame.findViewById(R.id.tv_ad_text);
        TextView ad_headline = adFrame.findViewById(R.id.ad_headline);
        TextView ad_body = adFrame.findViewById(R.id.ad_body);
        RatingBar ad_stars = adFrame.findViewById(R.id.ad_stars);
        CardView cv_ad_call_to_action = adFrame.findViewById(R.id.cv_ad_call_to_action);
        TextView ad_call_to_action = adFrame.findViewById(R.id.ad_call_to_action);

        adFrame.setMediaView((MediaView) adFrame.findViewById(R.id.ad_media));

        adFrame.setHeadlineView(ad_headline);
        adFrame.setBodyView(ad_body);
        adFrame.setCallToActionView(ad_call_to_action);
        adFrame.setIconView(adFrame.findViewById(R.id.ad_app_icon));

        adFrame.setPriceView(adFrame.findViewById(R.id.ad_price));

        adFrame.setStarRatingView(ad_stars);
        adFrame.setStoreView(adFrame.findViewById(R.id.ad_store));
        adFrame.setAdvertiserView(adFrame.findViewById(R.id.ad_advertiser));

        ((TextView) adFrame.getHeadlineView()).setText(nativeAd.d());
        adFrame.getMediaView().setMediaContent(nativeAd.f());

        if (nativeAd.b() == null) {
            adFrame.getBodyView().setVisibility(View.GONE);
        } else {
            adFrame.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adFrame.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adFrame.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adFrame.getCallToActionView().setVisibility(View.VISIBLE);
            if (config.getNativeButtonTextStatus() == 1)
                ((TextView) adFrame.getCallToActionView()).setText(config.getNativeButtonText());
            else
                ((TextView) adFrame.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adFrame.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adFrame.getIconView()).setImageDrawable(((k40) nativeAd.e()).b);
            adFrame.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adFrame.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adFrame.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adFrame.getStarRatingView().setVisibility(View.VISIBLE);
            ad_body.setMaxLines(1);
        }

        if (nativeAd.a() == null) {
            adFrame.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adFrame.getAdvertiserView()).setText(nativeAd.a());
            adFrame.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adFrame.setNativeAd(nativeAd);
    }

    /**
     * Variant with layout gal_ads_google_nb for type 4. Unlike the others that handle the rating,
     * it leaves the body's line count alone.
     */
    public void populateNativeBanner(j6.b_2 nativeAd, ViewGroup adPlaceholder) {
        adPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        final View adView = inflater.inflate(R.layout.gal_ads_google_nb, null);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        CardView cv_native_ad = adView.findViewById(R.id.cv_native_ad);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);

        CardView cv_ad_text = adFrame.findViewById(R.id.cv_ad_text);
        TextView tv_ad_text = adFrame.findViewById(R.id.tv_ad_text);
        TextView ad_headline = adFrame.findViewById(R.id.ad_headline);
        TextView ad_body = adFrame.findViewById(R.id.ad_body);
        RatingBar ad_stars = adFrame.findViewById(R.id.ad_stars);
        CardView cv_ad_call_to_action = adFrame.findViewById(R.id.cv_ad_call_to_action);
        TextView ad_call_to_action = adFrame.findViewById(R.id.ad_call_to_action);

        cv_native_ad.setCardBackgroundColor(Color.parseColor(config.getNativeBackgroundColor()));
        cv_ad_call_to_action.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        cv_ad_text.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        ad_stars.getProgressDrawable().setColorFilter(Color.parseColor(config.getNativeButtonBackColor()), PorterDuff.Mode.SRC_ATOP);

        ad_headline.setTextColor(Color.parseColor(config.getNativeTextColor()));
        ad_body.setTextColor(Color.parseColor(config.getNativeTextColor()));

        ad_call_to_action.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));
        tv_ad_text.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));

        adFrame.setMediaView((MediaView) adFrame.findViewById(R.id.ad_media));

        adFrame.setHeadlineView(ad_headline);
        adFrame.setBodyView(ad_body);
        adFrame.setCallToActionView(ad_call_to_action);
        adFrame.setIconView(adFrame.findViewById(R.id.ad_app_icon));

        adFrame.setPriceView(adFrame.findViewById(R.id.ad_price));

        adFrame.setStarRatingView(ad_stars);
        adFrame.setStoreView(adFrame.findViewById(R.id.ad_store));
        adFrame.setAdvertiserView(adFrame.findViewById(R.id.ad_advertiser));

        ((TextView) adFrame.getHeadlineView()).setText(nativeAd.d());

        adFrame.getMediaView().setMediaContent(nativeAd.f());

        if (nativeAd.b() == null) {
            adFrame.getBodyView().setVisibility(View.GONE);
        } else {
            adFrame.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adFrame.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adFrame.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adFrame.getCallToActionView().setVisibility(View.VISIBLE);
            if (config.getNativeButtonTextStatus() == 1)
                ((TextView) adFrame.getCallToActionView()).setText(config.getNativeButtonText());
            else
                ((TextView) adFrame.getCallToActionView()).setText(nativeAd.c());
        }
        if (nativeAd.e() == null) {
            adFrame.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adFrame.getIconView()).setImageDrawable(((k40) nativeAd.e()).b);
            adFrame.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.h() == null) {
            adFrame.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adFrame.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adFrame.getStarRatingView().setVisibility(View.VISIBLE);

        }

        if (nativeAd.a() == null) {
            adFrame.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adFrame.getAdvertiserView()).setText(nativeAd.a());
            adFrame.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adFrame.setNativeAd(nativeAd);
    }

    /**
     * Variant with layout gal_ads_google_nb_big for type 5. The rating view is registered but
     * neither filled nor hidden, so it keeps the state the layout gives it.
     */
    public void populateBigNativeBanner(j6.b_2 nativeAd, ViewGroup adPlaceholder) {
        adPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        final View adView = inflater.inflate(R.layout.gal_ads_google_nb_big, null);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        CardView cv_native_ad = adView.findViewById(R.id.cv_native_ad);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);

        CardView cv_ad_text = adFrame.findViewById(R.id.cv_ad_text);
        TextView tv_ad_text = adFrame.findViewById(R.id.tv_ad_text);
        TextView ad_headline = adFrame.findViewById(R.id.ad_headline);
        TextView ad_body = adFrame.findViewById(R.id.ad_body);
        RatingBar ad_stars = adFrame.findViewById(R.id.ad_stars);
        CardView cv_ad_call_to_action = adFrame.findViewById(R.id.cv_ad_call_to_action);
        TextView ad_call_to_action = adFrame.findViewById(R.id.ad_call_to_action);

        cv_native_ad.setCardBackgroundColor(Color.parseColor(config.getNativeBackgroundColor()));
        cv_ad_call_to_action.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        cv_ad_text.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        ad_stars.getProgressDrawable().setColorFilter(Color.parseColor(config.getNativeButtonBackColor()), PorterDuff.Mode.SRC_ATOP);

        ad_headline.setTextColor(Color.parseColor(config.getNativeTextColor()));
        ad_body.setTextColor(Color.parseColor(config.getNativeTextColor()));

        ad_call_to_action.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));
        tv_ad_text.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));

        adFrame.setMediaView((MediaView) adFrame.findViewById(R.id.ad_media));

        adFrame.setHeadlineView(ad_headline);
        adFrame.setBodyView(ad_body);
        adFrame.setCallToActionView(ad_call_to_action);
        adFrame.setIconView(adFrame.findViewById(R.id.ad_app_icon));

        adFrame.setPriceView(adFrame.findViewById(R.id.ad_price));

        adFrame.setStarRatingView(ad_stars);
        adFrame.setStoreView(adFrame.findViewById(R.id.ad_store));
        adFrame.setAdvertiserView(adFrame.findViewById(R.id.ad_advertiser));

        ((TextView) adFrame.getHeadlineView()).setText(nativeAd.d());

        adFrame.getMediaView().setMediaContent(nativeAd.f());

        if (nativeAd.b() == null) {
            adFrame.getBodyView().setVisibility(View.GONE);
        } else {
            adFrame.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adFrame.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adFrame.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adFrame.getCallToActionView().setVisibility(View.VISIBLE);
            if (config.getNativeButtonTextStatus() == 1)
                ((TextView) adFrame.getCallToActionView()).setText(config.getNativeButtonText());
            else
                ((TextView) adFrame.getCallToActionView()).setText(nativeAd.c());
        }
        if (nativeAd.e() == null) {
            adFrame.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adFrame.getIconView()).setImageDrawable(((k40) nativeAd.e()).b);
            adFrame.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adFrame.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adFrame.getAdvertiserView()).setText(nativeAd.a());
            adFrame.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adFrame.setNativeAd(nativeAd);
    }

    /**
     * Variant with layout gal_ads_google_nb_small for type 6. No media view is registered and no
     * media content is set. As in the big variant, the rating view keeps its layout state.
     */
    public void populateSmallNativeBanner(j6.b_2 nativeAd, ViewGroup adPlaceholder) {
        adPlaceholder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        final View adView = inflater.inflate(R.layout.gal_ads_google_nb_small, null);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        CardView cv_native_ad = adView.findViewById(R.id.cv_native_ad);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);

        CardView cv_ad_text = adFrame.findViewById(R.id.cv_ad_text);
        TextView tv_ad_text = adFrame.findViewById(R.id.tv_ad_text);
        TextView ad_headline = adFrame.findViewById(R.id.ad_headline);
        TextView ad_body = adFrame.findViewById(R.id.ad_body);
        RatingBar ad_stars = adFrame.findViewById(R.id.ad_stars);
        CardView cv_ad_call_to_action = adFrame.findViewById(R.id.cv_ad_call_to_action);
        TextView ad_call_to_action = adFrame.findViewById(R.id.ad_call_to_action);

        cv_native_ad.setCardBackgroundColor(Color.parseColor(config.getNativeBackgroundColor()));
        cv_ad_call_to_action.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        cv_ad_text.setCardBackgroundColor(Color.parseColor(config.getNativeButtonBackColor()));
        ad_stars.getProgressDrawable().setColorFilter(Color.parseColor(config.getNativeButtonBackColor()), PorterDuff.Mode.SRC_ATOP);

        ad_headline.setTextColor(Color.parseColor(config.getNativeTextColor()));
        ad_body.setTextColor(Color.parseColor(config.getNativeTextColor()));

        ad_call_to_action.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));
        tv_ad_text.setTextColor(Color.parseColor(config.getNativeButtonTextColor()));


        adFrame.setHeadlineView(ad_headline);
        adFrame.setBodyView(ad_body);
        adFrame.setCallToActionView(ad_call_to_action);
        adFrame.setIconView(adFrame.findViewById(R.id.ad_app_icon));

        adFrame.setPriceView(adFrame.findViewById(R.id.ad_price));

        adFrame.setStarRatingView(ad_stars);
        adFrame.setStoreView(adFrame.findViewById(R.id.ad_store));
        adFrame.setAdvertiserView(adFrame.findViewById(R.id.ad_advertiser));

        ((TextView) adFrame.getHeadlineView()).setText(nativeAd.d());


        if (nativeAd.b() == null) {
            adFrame.getBodyView().setVisibility(View.GONE);
        } else {
            adFrame.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adFrame.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adFrame.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adFrame.getCallToActionView().setVisibility(View.VISIBLE);
            if (config.getNativeButtonTextStatus() == 1)
                ((TextView) adFrame.getCallToActionView()).setText(config.getNativeButtonText());
            else
                ((TextView) adFrame.getCallToActionView()).setText(nativeAd.c());
        }
        if (nativeAd.e() == null) {
            adFrame.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adFrame.getIconView()).setImageDrawable(((k40) nativeAd.e()).b);
            adFrame.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adFrame.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adFrame.getAdvertiserView()).setText(nativeAd.a());
            adFrame.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adFrame.setNativeAd(nativeAd);
    }

    /**
     * Shows a native ad from the nativeAds rotation when getListNativeAd is non-zero, or from
     * Audience Network when it is 0 and getAllFbAds is non-zero. Types 1, 2, 4, 5 and 6 pick a
     * populate method; type 3 and other values render nothing here. An empty list clears the
     * placeholder and does not fall back to Audience Network.
     */
    public void showNativeAd(ViewGroup adPlaceholder, int type) {
        if (!isNetworkAvailable(currentActivity)) {
            adPlaceholder.removeAllViews();
            return;
        }
        if (config.getAllAds() == 0) {
            adPlaceholder.removeAllViews();
            return;
        }
        if (config.getVcodeAdBlock().contains(String.valueOf(9))) {
            adPlaceholder.removeAllViews();
            return;
        }

        // This method uses the Native1 batch list, while showNativeAdOfStyle uses the single
        // nativeAd1 slot; both draw on the same unit.
        if(config.getListNativeAd()!=0)
        {
            if(nativeAds.size()>0)
            {
                // The wrap runs before the refill test, so an index past the end is reset to 0
                // first.
                if(nativeIndex>nativeAds.size()-1)
                    nativeIndex=0;

                // Refill the list before it runs out.
                if(nativeIndex==nativeAds.size()-5)
                    loadNativeAds();

                // The refill test above fires when the index is five below the size: with 5 ads
                // that is index 0, and once a batch has brought the list to 10 it is index 5. With
                // fewer than 5 ads the target is negative and never matches. The refill arrives
                // later, so this call reads the list as it is now.
                j6.b_2 nativeAd=nativeAds.get(nativeIndex);

                if (type == 1) {
                    populateNativeAd(nativeAd, adPlaceholder);
                } else if (type == 2) {
                    populateSquareNativeAd(nativeAd, adPlaceholder);
                } else if (type == 4) {
                    populateNativeBanner(nativeAd, adPlaceholder);
                } else if (type == 5) {
                    populateBigNativeBanner(nativeAd, adPlaceholder);
                } else if (type == 6) {
                    populateSmallNativeBanner(nativeAd, adPlaceholder);
                }
                // The index advances after every call, even when type matched no populate method.
                nativeIndex=nativeIndex+1;
            }
            else{
                // List mode with nothing loaded yet: the placeholder is emptied and no request is
                // made from here.
                adPlaceholder.removeAllViews();
            }
        }
        else{
            // Audience Network path: a preloaded fbNativeAd is used once and then replaced.
            // Otherwise a new NativeAd is requested for this placeholder alone, and that request
            // does not fill the preload slot.
            if (config.getAllFbAds() != 0) {
                if (fbNativeLoaded) {
                    if (fbNativeAd != null) {
                        populateFbNativeAd(fbNativeAd, adPlaceholder);
                        fbNativeLoaded = false;
                        loadFbNativeAd();
                        return;
                    }
                }
                NativeAd nativeAd = new NativeAd(currentActivity, config.getFacebook().getFBNative());
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {

                                    }

                                    // On error the placeholder is emptied and the preload slot is
                                    // refilled for the next call.
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        int code = adError.getErrorCode();
                                        adPlaceholder.removeAllViews();
                                        fbNativeLoaded = false;
                                        loadFbNativeAd();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // nativeAd is a final local assigned a new object, so it
                                        // is never null. The identity test skips callbacks for any
                                        // other ad.
                                        if (nativeAd == null || nativeAd != ad) {
                                            return;
                                        }
                                        populateFbNativeAd(nativeAd, adPlaceholder);
                                        fbNativeLoaded = false;
                                        loadFbNativeAd();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                })
                                .build()
                );
            } else {
                adPlaceholder.removeAllViews();
            }
        }
    }
    /**
     * Like showNativeAd, but it uses the single nativeAd1 slot, offers type 3 for the exit layout,
     * and makes an on-demand request when the slot is empty. After any Google ad is rendered, the
     * flag is cleared and loadNativeAd1 starts the next preload. Audience Network is used only
     * when getNativeAd is 0.
     */
    public void showNativeAdOfStyle(ViewGroup adPlaceholder, int type) {
        if (!isNetworkAvailable(currentActivity)) {
            adPlaceholder.removeAllViews();
            return;
        }
        if (config.getAllAds() == 0) {
            adPlaceholder.removeAllViews();
            return;
        }
        if (config.getVcodeAdBlock().contains(String.valueOf(9))) {
            adPlaceholder.removeAllViews();
            return;
        }
        if (config.getNativeAd() != 0) {
            // A waiting slot is rendered at once. Otherwise a one-off request is made for this
            // placeholder.
            if (nativeLoaded) {
                if (type == 1) {
                    populateNativeAd(nativeAd1, adPlaceholder);
                } else if (type == 2) {
                    populateSquareNativeAd(nativeAd1, adPlaceholder);
                } else if (type == 3) {
                    populateExitNativeAd(nativeAd1, adPlaceholder);
                } else if (type == 4) {
                    populateNativeBanner(nativeAd1, adPlaceholder);
                } else if (type == 5) {
                    populateBigNativeBanner(nativeAd1, adPlaceholder);
                } else if (type == 6) {
                    populateSmallNativeBanner(nativeAd1, adPlaceholder);
                }
                // The flag is cleared even if type matched no populate method, so the stored ad is
                // dropped and replaced.
                nativeLoaded = false;
                loadNativeAd1();
            } else {
                Activity activity = currentActivity;
                String adUnitId = config.getAdmob().getNative1();
                m_2.i(activity, "context cannot be null");
                n_2 clientApi = p_2.f.b;
                o10 adapterCreator = new o10();
                g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                // The on-demand ad goes straight into this placeholder and is not stored in
                // nativeAd1. The preload started after it fills the slot for the next call.
                j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
                    @Override
                    public void a(j6.b_2 ad) {
                        if (type == 1) {
                            populateNativeAd(ad, adPlaceholder);
                        } else if (type == 2) {
                            populateSquareNativeAd(ad, adPlaceholder);
                        } else if (type == 3) {
                            populateExitNativeAd(ad, adPlaceholder);
                        } else if (type == 4) {
                            populateNativeBanner(ad, adPlaceholder);
                        } else if (type == 5) {
                            populateBigNativeBanner(ad, adPlaceholder);
                        } else if (type == 6) {
                            populateSmallNativeBanner(ad, adPlaceholder);
                        }
                        nativeLoaded = false;
                        loadNativeAd1();
                    }
                };
                try {
                    loaderBuilder.F1(new m40(loadedCallback));
                } catch (RemoteException e) {
                    ab0.g(5);
                }
                // On failure the placeholder is emptied and a preload starts for the next call.
                v5.c_2 adListener = new v5.c_2() {
                    @Override
                    public void c(v5.j_2 error) {
                        adPlaceholder.removeAllViews();
                        nativeLoaded = false;
                        loadNativeAd1();
                    }
                };
                try {
                    loaderBuilder.w0(new w3_2(adListener));
                } catch (RemoteException e) {
                    ab0.g(5);
                }
                y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
                y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
                try {
                    loaderBuilder.A0(new xt(nativeAdOptions));
                } catch (RemoteException e) {
                    ab0.g(5);
                }
                v5.d_2 adLoader;
                try {
                    adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
                } catch (RemoteException e) {
                    ab0.g(6);
                    adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
                }
                l2_2 requestBuilder = new l2_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                m2_2 adRequest = new m2_2(requestBuilder);
                lr.c(adLoader.b);
                if ((Boolean) ws.c.e()) {
                    fr flag = lr.D8;
                    if ((Boolean) r_2.d.c.a(flag)) {
                        ta0.b.execute(new v5.r_2(adLoader, adRequest));
                        return;
                    }
                }
                try {
                    adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    ab0.g(6);
                }
            }
        } else {
            // Same Audience Network path as in showNativeAd.
            if (config.getAllFbAds() != 0) {
                if (fbNativeLoaded) {
                    if (fbNativeAd != null) {
                        populateFbNativeAd(fbNativeAd, adPlaceholder);
                        fbNativeLoaded = false;
                        loadFbNativeAd();
                        return;
                    }
                }
                NativeAd nativeAd = new NativeAd(currentActivity, config.getFacebook().getFBNative());
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {

                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        int code = adError.getErrorCode();
                                        adPlaceholder.removeAllViews();
                                        fbNativeLoaded = false;
                                        loadFbNativeAd();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        if (nativeAd == null || nativeAd != ad) {
                                            return;
                                        }
                                        populateFbNativeAd(nativeAd, adPlaceholder);
                                        fbNativeLoaded = false;
                                        loadFbNativeAd();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                })
                                .build()
                );
            } else {
                adPlaceholder.removeAllViews();
            }
        }
    }

    /**
     * Computes an adaptive banner size for the full screen width. Width is widthPixels over
     * density, truncated to whole dp; height comes from the width bands below and ends between 50
     * and 90 dp. For example, 1080 px at density 2.625 gives width 411. A 2220 px tall screen is
     * 846 dp, so the cap is min(90, 127) = 90. 411 falls in the lowest band, giving round(50 x 411
     * / 320) = 64, so the size is 411 by 64.
     */
    public final v5.f_2 getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = currentActivity.getWindowManager().getDefaultDisplay();
        // Display metrics give the current window's width in pixels; the height below comes from
        // another source.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates, so 411.4 dp becomes 411.
        int adWidth = (int) (widthPixels / density);
        // Get the adaptive ad size and return it for setting on the ad view.
        int displayHeightDp = -1;
        // Overwritten on both branches below, so field i of v5.f_2 is never the result.
        v5.f_2 inlineAdSize = v5.f_2.i;
        Handler uiThreadHandler = wa0.b;
        Context context = currentActivity;
        if (context != null) {

            // The application context is preferred when present. The height is read from its
            // resources rather than from the Display used for the width.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null && resources.getConfiguration() != null) {
                    // Rounded to the nearest dp: 2220 px at density 2.625 is 845.7, giving 846.
                    displayHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                }
            }
        }
        // If no height could be read, field q of v5.f_2 is used in place of a computed size.
        if (displayHeightDp == -1) {
            inlineAdSize = v5.f_2.q;
        } else {
            // The height is capped at 15% of the screen height and at 90dp.
            int maxHeight = Math.min(90, Math.round(displayHeightDp * 0.15F));
            int adHeight;
            // Width bands in dp: above 655 scales 90 by width/728, 633 to 655 is 81, 527 to 632
            // scales 60 by width/468, 433 to 526 is 68, and up to 432 scales 50 by width/320. For
            // example, 800 dp gives round(98.9) = 99 before the cap cuts it to 90.
            if (adWidth > 655) {
                adHeight = Math.round(90 * (adWidth / (float) 728));
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(60 * (adWidth / (float) 468));
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(50 * (adWidth / (float) 320));
            }
            // min applies the cap first and max applies the floor of 50 last, so the floor wins
            // when they conflict. For example, a screen 300 dp tall gives a cap of 45, yet the
            // height is 50.
            adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
            inlineAdSize = new v5.f_2(adWidth, adHeight);
        }

        inlineAdSize.d = true;
        return inlineAdSize;
    }

    //load Fb Ads
    public final void loadFbBannerAd() {
        // Preloads fbBannerAd for showBannerAd. It skips while one is waiting or when the unit id
        // is empty.
        if (fbBannerLoaded) {
            return;
        }
        if (!config.getFacebook().getFBBanner().isEmpty()) {
            // Every request creates a new AdView that replaces the field, so the flag always
            // refers to the latest object's load.
            fbBannerAd = new AdView(currentActivity, config.getFacebook().getFBBanner(), AdSize.BANNER_HEIGHT_50);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    fbBannerLoaded = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    fbBannerLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbBannerAd.loadAd(
                    fbBannerAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build()
            );

        }
    }

    /**
     * Replaces fbInterstitialAd with a new object and starts its load, without checking for one
     * already held, so each call drops the previous object. The listener handles retry and close:
     * errors call loadAd again on whatever the field holds at that moment, and a dismissal calls
     * loadAd and then closeDialog.
     */
    public final void loadFbInterstitialAd() {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(currentActivity, config.getFacebook().getFBInterstitial());
        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(new AbstractAdListener() {

                            @Override
                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);
                                fbInterstitialAd.loadAd();
                            }

                            // A dismissed Audience Network interstitial ends the full-screen
                            // request here; closeDialog runs the caller's listener and reopens the
                            // gate.
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);

                                // The next load starts before closeDialog, so the caller's
                                // listener runs while that load is pending.
                                fbInterstitialAd.loadAd();
                                closeDialog();
                            }
                        })
                        .build()
        );

    }

    /**
     * Preloads fbNativeAd for both native show methods when none is waiting and the unit id is
     * non-empty.
     */
    public final void loadFbNativeAd() {
        if (fbNativeLoaded) {
            return;
        }
        if (!config.getFacebook().getFBNative().isEmpty()) {
            fbNativeAd = new NativeAd(currentActivity, config.getFacebook().getFBNative());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    String message = adError.getErrorMessage();
                    fbNativeLoaded = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The identity test against the field drops results from an object that a
                    // later call has already replaced, so the flag only describes the current
                    // fbNativeAd.
                    if (fbNativeAd == null || fbNativeAd != ad) {
                        return;
                    }
                    fbNativeLoaded = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbNativeAd.loadAd(
                    fbNativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build()
            );
        }
    }


    //Utilities

    public void showExitNativeDialog() {
        // Shows slot 6 in a full-screen dialog for type 5. Unlike the type 1 to 4 native paths, it
        // handles the on-demand result itself: the callback fills the view, drops the loading
        // dialog and shows the exit dialog. A failure ends the request through closeDialog.
        loadingDialog = new Dialog(currentActivity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.gal_ads_dialog);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // exitDialog cannot be cancelled by the back key or an outside touch. Its ivClose button
        // dismisses it and calls closeDialog, which runs the caller's listener.
        Dialog exitDialog = new Dialog(currentActivity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.gal_ad_dialog_native_inter);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);

        ViewGroup adPlaceholder = exitDialog.findViewById(R.id.ad_native);
        View imageView=exitDialog.findViewById(R.id.ivClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();

                closeDialog();
            }
        });
        // An empty Native6 unit ends the request at once, without either dialog.
        if (!config.getAdmob().getNative6().isEmpty()) {
            if (native6Loaded) {
                if (config.getLoader() == 1) {
                    loadingDialog.show();
                    // The timer shows the exit dialog only when it finishes, after getLoaderTime
                    // seconds; the view is filled below right away.
                    CountDownTimer countDownTimer = new CountDownTimer(config.getLoaderTime() * 1000, 10) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                            exitDialog.show();
                        }
                    };
                    countDownTimer.start();
                } else {
                    exitDialog.show();
                }
                // The slot is used once, then cleared and refilled for the next type 5 call.
                populateNativeInterAd(nativeAd6, adPlaceholder);
                native6Loaded = false;
                loadNativeAd6();
            } else {
                // With the loader on, only loadingDialog is visible while the on-demand request
                // runs.
                if (config.getLoader() == 1) {
                    loadingDialog.show();
                }
                Activity activity = currentActivity;
                String adUnitId = config.getAdmob().getNative6();
                m_2.i(activity, "context cannot be null");
                n_2 clientApi = p_2.f.b;
                o10 adapterCreator = new o10();
                g0_2 loaderBuilder = (g0_2) new j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                j6.b_2.b_3 loadedCallback = new j6.b_2.b_3() {
                    @Override
                    public void a(j6.b_2 ad) {
                        // The on-demand ad is rendered but not stored in nativeAd6. The flag is
                        // cleared and a preload starts for the next call.
                        populateNativeInterAd(ad, adPlaceholder);
                        native6Loaded = false;
                        loadNativeAd6();
                        if (config.getLoader() == 1) {
                            loadingDialog.dismiss();
                        }
                        exitDialog.show();
                    }
                };
                try {
                    loaderBuilder.F1(new m40(loadedCallback));
                } catch (RemoteException e) {
                    ab0.g(5);
                }
                // On failure nothing is shown. The placeholder is emptied and the loading dialog
                // dropped, then closeDialog runs the caller's listener and reopens the gate.
                v5.c_2 adListener = new v5.c_2() {
                    @Override
                    public void c(v5.j_2 error) {
                        adPlaceholder.removeAllViews();
                        if (config.getLoader() == 1) {
                            loadingDialog.dismiss();
                        }
                        closeDialog();
                        native6Loaded = false;
                        loadNativeAd6();
                    }
                };
                try {
                    loaderBuilder.w0(new w3_2(adListener));
                } catch (RemoteException e) {
                    ab0.g(5);
                }
                y5.d_2.a_2 optionsBuilder = new y5.d_2.a_2();
                optionsBuilder.c = 3;
                y5.d_2 nativeAdOptions = new y5.d_2(optionsBuilder);
                try {
                    loaderBuilder.A0(new xt(nativeAdOptions));
                } catch (RemoteException e) {
                    ab0.g(5);
                }
                v5.d_2 adLoader;
                try {
                    adLoader = new v5.d_2(activity, loaderBuilder.b(), d4_2.a);
                } catch (RemoteException e) {
                    ab0.g(6);
                    adLoader = new v5.d_2(activity, new e3_2(new f3_2()), d4_2.a);
                }
                l2_2 requestBuilder = new l2_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                m2_2 adRequest = new m2_2(requestBuilder);
                lr.c(adLoader.b);
                if ((Boolean) ws.c.e()) {
                    fr flag = lr.D8;
                    if ((Boolean) r_2.d.c.a(flag)) {
                        ta0.b.execute(new v5.r_2(adLoader, adRequest));
                        return;
                    }
                }
                try {
                    adLoader.c.N3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    ab0.g(6);
                }
            }
        } else {
            // Empty unit, so closeDialog ends the request.
            closeDialog();
        }
    }

    /**
     * Opens this app's store page, built from its package name, with a plain VIEW intent and no
     * extra flags, so the context must be able to start an activity as it is.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Static exit and rating prompt. It shows a cancelable dialog at once, then fills its native
     * slot through showNativeAdOfStyle type 3, which also makes activity the current one. The
     * "rated" flag in the private "exit" preferences sets the texts and what each button does.
     * Both buttons first reset the stored full-screen gaps and counters.
     */
    public static void showExitDialog(final Activity activity) {
        Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.gal_popup_exit);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.show();

        ViewGroup adPlaceholder = dialog.findViewById(R.id.ad_native);

        // getInstance makes activity the currentActivity, so this ad and all later ad calls use
        // it.
        AdmobAds.getInstance(activity).showNativeAdOfStyle(adPlaceholder, 3);

        final TextView tvRate1 = (TextView) dialog.findViewById(R.id.tvRate1);
        final TextView tvRate2 = (TextView) dialog.findViewById(R.id.tvRate2);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        final TextView btnRateNow = (TextView) dialog.findViewById(R.id.btnRateNow);
        // The "exit" preferences hold a single boolean, "rated", written the first time Rate Now
        // is pressed.
        final SharedPreferences prefs = activity.getSharedPreferences("exit", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A stored gap of 0 passes the check in showFullScreenAd, so these writes reset
                // the spacing of types 2 and 3. FullNative4, FullNative5 and their counters are
                // written straight through prefsEditor under those keys.
                GAL_MyApplication.instance.setFullNative2(0);
                GAL_MyApplication.instance.setFullNative3(0);
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative4",0).apply();
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative5",0).apply();

                GAL_MyApplication.instance.setFullNative2Counter(0);
                GAL_MyApplication.instance.setFullNative3Counter(0);
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative4Counter",0).apply();
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative5Counter",0).apply();

                // Once rated, this button reads Exit and calls finishAffinity. The first time, the
                // flag is saved before the store page opens and the activity finishes, so the next
                // prompt shows the exit texts.
                if (prefs.getBoolean("rated", false)) {
                    activity.finishAffinity();

                } else {
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // a prompt opened right after already sees the flag.
                    editor.putBoolean("rated", true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    activity.finish();
                }


            }
        });
        dialog.findViewById(R.id.btnNotNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GAL_MyApplication.instance.setFullNative2(0);
                GAL_MyApplication.instance.setFullNative3(0);
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative4",0).apply();
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative5",0).apply();

                GAL_MyApplication.instance.setFullNative2Counter(0);
                GAL_MyApplication.instance.setFullNative3Counter(0);
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative4Counter",0).apply();
                GAL_MyApplication.instance.prefsEditor.putInt("FullNative5Counter",0).apply();

                // Once rated, this button only dismisses the dialog. Before that, it closes the
                // activities and then stops the process with System.exit(0).
                if (prefs.getBoolean("rated", false)) {

                    dialog.dismiss();
                } else {


                    dialog.dismiss();

                    // finishAffinity, finishAndRemoveTask, System.gc and System.exit(0) run in
                    // that order; the exit ends the process.
                    activity.finishAffinity();
                    activity.finishAndRemoveTask();
                    System.gc();
                    System.exit(0);

                }
            }


        });
        // The texts follow the same flag the buttons read: rated shows the exit wording, otherwise
        // the rating request.
        if (prefs.getBoolean("rated", false)) {

            btnRateNow.setText("Exit");
            tvRate1.setText("Exit");
            tvRate2.setText("Do you want to exit?");
        } else {
            tvRate2.setText("Please Rate us 5 star");
            btnRateNow.setText("Rate Now");
            tvRate1.setText("Rate Us");
        }

        // Any rating change, whatever its value and whether or not it came from the user, opens
        // the store page and then ends the process.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {


                dialog.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                activity.finishAffinity();
                activity.finishAndRemoveTask();
                System.gc();
                System.exit(0);

            }
        });
    }
    /**
     * Shares a plain-text recommendation with this app's store link through a chooser, using the
     * app name as subject. Any exception is swallowed and nothing is shown.
     */
    public static void shareApp(Context context) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            // The text is a leading newline, the recommendation and a blank line, then the store
            // link followed by two newlines.
            String shareText = "\nLet me recommend you this application\n\n";
            shareText = shareText + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * End point of a full-screen request. It dismisses the loading dialog if it is showing, then
     * runs and clears the stored listener and reopens the gate. With no stored listener, it only
     * dismisses the dialog and leaves canShowFullAd as it was.
     */
    public void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (closeListener != null) {
            // The listener runs before the gate reopens and before the field is cleared, so code
            // inside onClosed still sees canShowFullAd and closeListener as they were during the
            // request.
            closeListener.onClosed();
            canShowFullAd = Boolean.TRUE;
            closeListener = null;
        }
    }

    /**
     * Stores activity as currentActivity on every call, then creates the shared object on first
     * use. The constructor reads currentActivity, so it must be set first, as it is here. No lock
     * is taken.
     */
    public static AdmobAds getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new AdmobAds();
        }
        return instance;
    }

    /**
     * True only when getActiveNetworkInfo returns a network and that network reports isConnected.
     */
    public static boolean isNetworkAvailable(Activity context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Interstitial step for type 3, reached from showFullScreenAd after the gap and gate are
     * handled. It makes the same Google-first choice as type 1, with interstitial4.
     */
    public final void showInterstitial3() {
        loadingDialog = new Dialog(currentActivity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.gal_ads_dialog);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        if (config.getInterstitalAd() != 0) {
            // No interstitial4 is ready, so the request ends through closeDialog and a load
            // starts.
            if (interstitial4 == null) {
                closeDialog();
                interstitial4 = null;
                loadInterstitial4();
            } else {
                if (config.getLoader() != 1) {
                    interstitial4.e(currentActivity);
                } else {
                    loadingDialog.show();
                    // With the loader on, loadingDialog is dismissed and e is called on
                    // interstitial4 only when the countdown of getLoaderTime seconds finishes.
                    CountDownTimer countDownTimer = new CountDownTimer(config.getLoaderTime() * 1000, 10) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                            // The field is read when the timer ends, so whatever interstitial4
                            // holds at that moment is used.
                            interstitial4.e(currentActivity);
                        }
                    };
                    countDownTimer.start();
                }
            }
        } else {
            // Audience Network is tried only when getInterstitalAd is 0.
            if (config.getAllFbAds() != 0) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    if (config.getLoader() != 1) {
                        fbInterstitialAd.show();
                    } else {
                        loadingDialog.show();
                        CountDownTimer countDownTimer = new CountDownTimer(config.getLoaderTime() * 1000, 10) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                                fbInterstitialAd.show();
                            }
                        };
                        countDownTimer.start();
                    }
                } else {
                    closeDialog();
                    fbInterstitialAd = null;
                    loadFbInterstitialAd();
                }
            } else {
                closeDialog();
            }
        }
    }

    /**
     * Interstitial step for type 5, using interstitial6; otherwise the same as showInterstitial3.
     */
    public final void showInterstitial5() {
        loadingDialog = new Dialog(currentActivity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.gal_ads_dialog);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        if (config.getInterstitalAd() != 0) {
            // No interstitial6 is ready, so the request ends through closeDialog and
            // loadInterstitial6 starts.
            if (interstitial6 == null) {
                closeDialog();
                interstitial6 = null;
                loadInterstitial6();
            } else {
                if (config.getLoader() != 1) {
                    interstitial6.e(currentActivity);
                } else {
                    loadingDialog.show();
                    CountDownTimer countDownTimer = new CountDownTimer(config.getLoaderTime() * 1000, 10) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                            interstitial6.e(currentActivity);
                        }
                    };
                    countDownTimer.start();
                }
            }
        } else {
            if (config.getAllFbAds() != 0) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    if (config.getLoader() != 1) {
                        fbInterstitialAd.show();
                    } else {
                        loadingDialog.show();
                        CountDownTimer countDownTimer = new CountDownTimer(config.getLoaderTime() * 1000, 10) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                                fbInterstitialAd.show();
                            }
                        };
                        countDownTimer.start();
                    }
                } else {
                    // The Audience Network ad is missing or not loaded, so the request ends and a
                    // new interstitial is requested.
                    closeDialog();
                    fbInterstitialAd = null;
                    loadFbInterstitialAd();
                }
            } else {
                closeDialog();
            }
        }
    }



    /**
     * Renders an Audience Network native ad into adPlaceholder with layout
     * gal_ads_facebook_large_native, replacing its children, and binds the ad to the new views.
     */
    public final void populateFbNativeAd(NativeAd nativeAd, ViewGroup adPlaceholder) {
        adPlaceholder.setVisibility(View.VISIBLE);
        // unregisterView runs first so the ad is bound only to the view registered at the end of
        // this method.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        final View adView = inflater.inflate(R.layout.gal_ads_facebook_large_native, null);
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        // Create native UI using the ad metadata.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) adView.findViewById(R.id.nativview);

        // The ad-options view is built for this ad and layout and placed first in its container.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(currentActivity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        com.facebook.ads.MediaView nativeAdIcon = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // The title view shows the advertiser name rather than a headline.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // When hasCallToAction is false, the call-to-action is hidden with INVISIBLE and keeps its
        // space; its text is still set.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the views that respond to clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        // Title, body, call-to-action, icon and social context respond to clicks. The media view
        // is passed on its own, and the sponsored label is not registered.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdSocialContext);

        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}

/*
 * A plain data holder with no setters. Its private fields are written directly from JSON, and the
 * rest of the code reads them only through the getters. Keys the JSON omits keep the initial
 * values below, because the implicit no-argument constructor runs first. The top-level values are
 * read flat, while two nested objects group unit ids by ad network.
 */
package com.DallaNor;

/**
 * The ad settings read from the remote config's "gallery" value (Gson fills the fields by name).
 * The defaults, used until a config is stored, turn every ad off.
 */
public class AdmobModel {
    /**
     * Each JSON key must match a field name exactly, so renaming a field, including spellings such
     * as interstitalAd and adMainclickcount, silently sends that value back to its default of 0.
     */
    private int allAds;
    private int allFbAds;
    private int appOpen;
    private int bannerAd;
    private int nativeAd;
    private int listNativeAd;
    private int exitNativeDialog;
    private int interstitalAd;
    private int adMainclickcount;
    private int adInnerclickcount;
    private int exitInterstital;
    private int showFullNative1;
    private int showFullNative2;
    private int showFullNative3;
    private int showFullNative4;
    private int showFullNative5;
    private int loader;
    private int loaderTime;
    private int nativeButtonTextStatus;
    /**
     * maxRandom starts at 1, unlike the other ints, and keeps that value when the JSON omits it.
     */
    private int maxRandom = 1;
    /**
     * String defaults are empty so that a missing key never yields null; a key sent as JSON null
     * does replace them with null.
     */
    private String vcodeAdBlock = "";
    private String versionCode = "";
    private String oneSignalAppId = "";
    private String privacyPolicyUrl = "";
    /**
     * Colours are kept as "#RRGGBB" text, the form every default uses; turning them into colour
     * values is left to the code that reads them.
     */
    private String nativeBackgroundColor = "#FFFFFF";
    private String nativeButtonBackColor = "#1565C0";
    private String nativeTextColor = "#000000";
    private String nativeButtonTextColor = "#FFFFFF";
    private String nativeButtonText = "Install";
    /**
     * Both nested objects are created up front, so getAdmob() and getFacebook() return an object
     * even when the JSON has no such section.
     */
    private Admob admob = new Admob();
    private Facebook facebook = new Facebook();

    /**
     * The getters return the stored values as they are; none of them validates or converts
     * anything.
     */
    public int getAllAds() {
        return allAds;
    }

    public int getAllFbAds() {
        return allFbAds;
    }

    public int getAppOpen() {
        return appOpen;
    }

    public int getBannerAd() {
        return bannerAd;
    }

    public int getNativeAd() {
        return nativeAd;
    }

    public int getListNativeAd() {
        return listNativeAd;
    }

    public int getExitNativeDialog() {
        return exitNativeDialog;
    }

    public int getInterstitalAd() {
        return interstitalAd;
    }

    public int getAdMainclickcount() {
        return adMainclickcount;
    }

    public int getAdInnerclickcount() {
        return adInnerclickcount;
    }

    public int getExitInterstital() {
        return exitInterstital;
    }

    public int getShowFullNative1() {
        return showFullNative1;
    }

    public int getShowFullNative2() {
        return showFullNative2;
    }

    public int getShowFullNative3() {
        return showFullNative3;
    }

    public int getShowFullNative4() {
        return showFullNative4;
    }

    public int getShowFullNative5() {
        return showFullNative5;
    }

    public int getLoader() {
        return loader;
    }

    public int getLoaderTime() {
        return loaderTime;
    }

    public int getNativeButtonTextStatus() {
        return nativeButtonTextStatus;
    }

    public int getMaxRandom() {
        return maxRandom;
    }

    public String getVcodeAdBlock() {
        return vcodeAdBlock;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getOneSignalAppId() {
        return oneSignalAppId;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getNativeBackgroundColor() {
        return nativeBackgroundColor;
    }

    public String getNativeButtonBackColor() {
        return nativeButtonBackColor;
    }

    public String getNativeTextColor() {
        return nativeTextColor;
    }

    public String getNativeButtonTextColor() {
        return nativeButtonTextColor;
    }

    public String getNativeButtonText() {
        return nativeButtonText;
    }

    public Admob getAdmob() {
        return admob;
    }

    public Facebook getFacebook() {
        return facebook;
    }

    /** AdMob unit ids. */
    public static class Admob {
        /**
         * Unit ids default to empty, and a slot the config leaves out keeps that empty id, so
         * callers have to check for it before loading.
         */
        private String appOpen = "";
        private String banner1 = "";
        private String interstitial1 = "";
        private String interstitial2 = "";
        private String interstitial3 = "";
        private String interstitial4 = "";
        private String interstitial5 = "";
        private String native1 = "";
        private String native2 = "";
        private String native3 = "";
        private String native4 = "";
        private String native5 = "";
        private String native6 = "";
        private String rewarded1 = "";

        public String getAppOpen() {
            return appOpen;
        }

        public String getBanner1() {
            return banner1;
        }

        public String getInterstitial1() {
            return interstitial1;
        }

        public String getInterstitial2() {
            return interstitial2;
        }

        public String getInterstitial3() {
            return interstitial3;
        }

        public String getInterstitial4() {
            return interstitial4;
        }

        public String getInterstitial5() {
            return interstitial5;
        }

        public String getNative1() {
            return native1;
        }

        public String getNative2() {
            return native2;
        }

        public String getNative3() {
            return native3;
        }

        public String getNative4() {
            return native4;
        }

        public String getNative5() {
            return native5;
        }

        public String getNative6() {
            return native6;
        }

        public String getRewarded1() {
            return rewarded1;
        }
    }

    /** Audience Network placement ids. */
    public static class Facebook {
        /**
         * Field names start with fB and the getters with getFB; the JSON keys must match the
         * fields, not the getter names.
         */
        private String fBBanner = "";
        private String fBInterstitial = "";
        private String fBNative = "";
        private String fBNativeBanner = "";

        public String getFBBanner() {
            return fBBanner;
        }

        public String getFBInterstitial() {
            return fBInterstitial;
        }

        public String getFBNative() {
            return fBNative;
        }

        public String getFBNativeBanner() {
            return fBNativeBanner;
        }
    }
}

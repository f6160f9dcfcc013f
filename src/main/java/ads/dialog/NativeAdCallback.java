/*
 * Facebook NativeAdListener that keeps fbNativeBannerLoaded in step with the load state of
 * fbNativeBannerAd; media, click and impression events are ignored.
 */
package ads.dialog;


import com.DallaNor.AdmobAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class NativeAdCallback implements NativeAdListener {

    public final AdmobAds ad;
    public NativeAdCallback(final AdmobAds adsApplication) {
        this.ad = adsApplication;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any error clears the flag, whichever Ad reported it.
        this.ad.fbNativeBannerLoaded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
            // The identity check keeps load events from other Ad objects from setting the flag.
            if(this.ad.fbNativeBannerAd!=null && this.ad.fbNativeBannerAd == ad){
                this.ad.fbNativeBannerLoaded = true;

            }
    }
   @Override public void onAdClicked(Ad ad) {}
    @Override
    public void onLoggingImpression(Ad ad) {
    }

}

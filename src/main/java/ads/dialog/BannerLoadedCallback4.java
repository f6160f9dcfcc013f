package ads.dialog;

import android.view.ViewGroup;

import adevents.AdEventListener;
import adevents.AdLoadError;
import com.DallaNor.AdmobAds;

 /**
  * On failure it clears the container, closes the dialogs and starts a new load of native ad 5.
  */
 public class BannerLoadedCallback4 extends AdEventListener {
public final ViewGroup container;
        public final AdmobAds ad;

        public BannerLoadedCallback4(final AdmobAds adsApplication, ViewGroup container) {
        this.ad = adsApplication;
        this.container = container;

        } @Override
public void onLoadFailed(AdLoadError adError) {


        // Code to be executed when an ad request fails.
        container.removeAllViews();

        // The loading dialog is dismissed only when config.getLoader() returns 1.
        if(this.ad.config.getLoader() == 1){
                this.ad.loadingDialog.dismiss();

                }
        this.ad.closeDialog();

            // The flag is reset before the reload is requested.
            this.ad.native5Loaded = false;
            this.ad.loadNativeAd5();

        }
        }

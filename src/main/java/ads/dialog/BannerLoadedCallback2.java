/*
 * Subclass of v5.c_2 whose c override removes every view from the stored container, dismisses
 * loadingDialog for loader setting 1, and calls closeDialog.
 */
package ads.dialog;

import android.view.ViewGroup;

import com.DallaNor.AdmobAds;

 public class BannerLoadedCallback2 extends v5.c_2 {
public final ViewGroup container;
        public final AdmobAds ad;

        public BannerLoadedCallback2(final AdmobAds adsApplication, ViewGroup container) {
        this.ad = adsApplication;
        this.container = container;

        } @Override
public void c(v5.j_2 adError) {


        // Code to be executed when an ad request fails.
        container.removeAllViews();

        if(this.ad.config.getLoader() == 1){
                this.ad.loadingDialog.dismiss();

                }
        this.ad.closeDialog();

            // Once closed, native3Loaded is reset and loadNativeAd3 called, so a new request
            // follows this one.
            this.ad.native3Loaded = false;
            this.ad.loadNativeAd3();

        }
        }

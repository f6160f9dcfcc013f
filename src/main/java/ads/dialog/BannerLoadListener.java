/*
 * Its a method hands the received j6.b_2 and the stored container to populateNativeInterAd, sets
 * native2Loaded false, calls loadNativeAd2, then shows the stored dialog.
 */
package ads.dialog;

import android.app.Dialog;
import android.view.ViewGroup;

import com.DallaNor.AdmobAds;


public class BannerLoadListener implements j6.b_2.b_3 {
    public final Dialog dialog;
    public final ViewGroup container;
    public final AdmobAds ad;

   public BannerLoadListener(AdmobAds ad,ViewGroup container, Dialog dialog) {
        this.ad=ad;
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    public void a(j6.b_2 nativeAd) {
        this.ad.populateNativeInterAd(nativeAd, container);
        this.ad.native2Loaded =false;
        this.ad.loadNativeAd2();

        // Only loader setting 1 dismisses loadingDialog here; other values leave it as it is.
        if(this.ad.config.getLoader() == 1){
            this.ad.loadingDialog.dismiss();

        }
        dialog.show();

    }


}

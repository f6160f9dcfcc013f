/*
 * Click listener holding an AdmobAds and a Dialog; each click dismisses that dialog and afterwards
 * calls closeDialog on the AdmobAds.
 */
package ads.dialog;

import android.app.Dialog;
import android.view.View;

import com.DallaNor.AdmobAds;

public class ReloadClickListener2 implements View.OnClickListener {

    public final AdmobAds ad;
    public final Dialog dialog;

    public ReloadClickListener2(final AdmobAds adsApplication, Dialog dialog) {
        this.ad = adsApplication;
        this.dialog = dialog;

    }
    @Override
    public void onClick(View v) {

        dialog.dismiss();
                ad.closeDialog();
    }
}

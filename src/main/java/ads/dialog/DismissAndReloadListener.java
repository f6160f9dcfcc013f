/*
 * Click listener that dismisses the stored dialog, then calls closeDialog on the stored AdmobAds,
 * for every click.
 */
package ads.dialog;

import android.app.Dialog;
import android.view.View;

import com.DallaNor.AdmobAds;

public class DismissAndReloadListener implements View.OnClickListener {

  public final Dialog dialog;
  public final AdmobAds ad;

  public DismissAndReloadListener(final AdmobAds adsApplication, Dialog dialog) {
    this.ad = adsApplication;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    ad.closeDialog();

  }
}

/*
 * Click listener that dismisses the stored dialog and then finishes the stored activity; the
 * AdmobAds constructor argument is never kept.
 */
package ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.DallaNor.AdmobAds;

public class DismissAndFinishListener implements View.OnClickListener {

  public final Dialog dialog;
  public final Activity activity;

  public DismissAndFinishListener(final AdmobAds ad, Dialog dialog, Activity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    activity.finish();
  }
}

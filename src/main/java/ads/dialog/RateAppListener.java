/*
 * Click listener that dismisses the dialog, then opens this app's Play Store details page through
 * an ACTION_VIEW intent; the AdmobAds argument is not kept.
 */
package ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.DallaNor.AdmobAds;

public class RateAppListener implements View.OnClickListener {

  public final Dialog dialog;
  public final Activity activity;

  public RateAppListener(final AdmobAds ad, Dialog dialog, Activity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    // If no app handles the intent, startActivity throws ActivityNotFoundException.
    activity.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
  }
}

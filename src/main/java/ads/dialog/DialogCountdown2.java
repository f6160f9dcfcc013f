/*
 * CountDownTimer that does nothing per tick; after start and millisInFuture elapsed, it dismisses
 * the shared loadingDialog and then shows its stored dialog.
 */
package ads.dialog;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.DallaNor.AdmobAds;

public class DialogCountdown2 extends CountDownTimer {
    public final Dialog dialog;
    public final AdmobAds ad;

    public DialogCountdown2(AdmobAds adsApplication, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.ad = adsApplication;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
            // This dismissal runs on every finish, with no loader-setting check.
            this.ad.loadingDialog.dismiss();

        dialog.show();
    }
}

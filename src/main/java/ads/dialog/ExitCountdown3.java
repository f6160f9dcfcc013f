/*
 * CountDownTimer whose finish dismisses loadingDialog and shows interstitial5 on
 * AdmobAds.currentActivity; onTick is empty.
 */
package ads.dialog;

import android.os.CountDownTimer;

import com.DallaNor.AdmobAds;

public class ExitCountdown3 extends CountDownTimer {
    public final AdmobAds ad;

    public ExitCountdown3(AdmobAds adsApplication, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ad = adsApplication;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
            this.ad.loadingDialog.dismiss();

        // The activity comes from the static currentActivity as it stands when the timer ends, not
        // at construction.
        this.ad.interstitial5.show(AdmobAds.currentActivity);

    }
}

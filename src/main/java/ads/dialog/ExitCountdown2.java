/*
 * CountDownTimer that ignores ticks and, on finishing, dismisses loadingDialog and shows
 * interstitial3 on AdmobAds.currentActivity.
 */
package ads.dialog;

import android.os.CountDownTimer;

import com.DallaNor.AdmobAds;

public class ExitCountdown2 extends CountDownTimer {
    public final AdmobAds ad;

    public ExitCountdown2(AdmobAds adsApplication, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ad = adsApplication;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
            this.ad.loadingDialog.dismiss();

        // currentActivity is static and read at finish time, so whichever activity it holds then
        // receives the ad.
        this.ad.interstitial3.show(AdmobAds.currentActivity);

    }
}

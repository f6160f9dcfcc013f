/*
 * CountDownTimer with an empty onTick whose finish first dismisses loadingDialog and then calls
 * show on fbInterstitialAd, passing no activity.
 */
package ads.dialog;

import android.os.CountDownTimer;

import com.DallaNor.AdmobAds;

public class InterstitialCountdown2 extends CountDownTimer {
    public final AdmobAds ad;

    public InterstitialCountdown2(AdmobAds adsApplication, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ad = adsApplication;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
            this.ad.loadingDialog.dismiss();

        this.ad.fbInterstitialAd.show();
    }
}

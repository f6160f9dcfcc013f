/*
 * CountDownTimer that does nothing per tick and, on finishing, dismisses loadingDialog and then
 * calls show on fbInterstitialAd, which takes no activity argument here.
 */
package ads.dialog;

import android.os.CountDownTimer;

import com.DallaNor.AdmobAds;

public class InterstitialCountdown extends CountDownTimer {
    public final AdmobAds ad;

    public InterstitialCountdown(AdmobAds adsApplication, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ad = adsApplication;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ad.loadingDialog.dismiss();
        ad.fbInterstitialAd.show();
    }
}

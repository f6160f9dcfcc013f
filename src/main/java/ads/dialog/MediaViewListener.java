/*
 * LoadCallback that stores each loaded result in ad.rewardedAd after casting it to m6.b_2.
 */
package ads.dialog;

import callbacks.LoadCallback;
import com.DallaNor.AdmobAds;

public class MediaViewListener extends LoadCallback {
    public final AdmobAds ad;

    public MediaViewListener(final AdmobAds adsApplication) {
        this.ad = adsApplication;

    }

    @Override
    public void onLoadFailed(v5.j_2 loadAdError) {

        // After a failure the field is null even if an earlier load had filled it.
        ad.rewardedAd = null;

    }

    @Override
    public void onLoaded(Object o) {
        // Throws if the loaded object is not a RewardedAd.
        m6.b_2 rewardedInterstitialAd = (m6.b_2) o;

        ad.rewardedAd = rewardedInterstitialAd;

    }


}

package ads.dialog;

import adevents.AdLoadError;
import callbacks.LoadCallback;
import com.DallaNor.AdmobAds;
import rewarded.RewardedAdItem;

/**
 * Keeps the most recent rewarded ad, or null after a failure.
 */
public class MediaViewListener extends LoadCallback {
    public final AdmobAds ad;

    public MediaViewListener(final AdmobAds adsApplication) {
        this.ad = adsApplication;

    }

    @Override
    public void onLoadFailed(AdLoadError loadAdError) {

        // Cleared so that callers see no ad available.
        ad.rewardedAd = null;

    }

    @Override
    public void onLoaded(Object o) {
        // Throws if the loaded object is not a RewardedAdItem.
        RewardedAdItem rewardedInterstitialAd = (RewardedAdItem) o;

        ad.rewardedAd = rewardedInterstitialAd;

    }


}

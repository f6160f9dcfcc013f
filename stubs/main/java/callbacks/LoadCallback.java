/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package callbacks;

/** RewardedAdLoadCallback. */
public abstract class LoadCallback {
    public abstract void onLoadFailed(v5.j_2 error);

    public abstract void onLoaded(Object ad);
}

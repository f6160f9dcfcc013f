/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package f6;

/** InterstitialAdLoadCallback: l = failed, n = loaded. */
public abstract class b_2 {
    public void l(v5.j_2 error) {
    }

    public void n(Object ad) {
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

/** Wraps an OnNativeAdLoadedListener. */
public class m40 {
    public m40(j6.b_2.b_3 listener) {
    }
}

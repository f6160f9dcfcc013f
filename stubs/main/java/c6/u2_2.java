/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

/** The SDK's initialization listener. */
public class u2_2 {
    public u2_2(v2_2 mobileAds) {
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

/** Wraps NativeAdOptions. */
public class xt {
    public xt(y5.d_2 options) {
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package y5;

/** NativeAdOptions, built from its Builder a_2 (c = placement). */
public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
        public int c;
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

/** Ad request. */
public class m2_2 {
    public m2_2(l2_2 builder) {
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package v5;

/** AdRequest, built from its Builder a_2. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package v5;

/** LoadAdError. */
public class j_2 {
    public final String message;

    public j_2(String message) {
        this.message = message;
    }
}

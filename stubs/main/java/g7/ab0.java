/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

/** Log helper. */
public class ab0 {
    public static void g(int level) {
    }

    public static void b(String message) {
    }
}

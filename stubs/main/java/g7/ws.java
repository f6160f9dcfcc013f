/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

/** Flags a, b, c (all off). */
public class ws {
    public static final ws a = new ws();
    public static final ws b = new ws();
    public static final ws c = new ws();

    public Object e() {
        return Boolean.FALSE;
    }
}

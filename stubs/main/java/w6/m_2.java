/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package w6;

/** Preconditions. */
public class m_2 {
    public static <T> T i(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

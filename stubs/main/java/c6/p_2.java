/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

/** Holder of the client factory. */
public class p_2 {
    public static final p_2 f = new p_2();
    public final n_2 b = new n_2();
}

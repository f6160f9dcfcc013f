/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package v5;

/** AdListener: c = failed to load, e = loaded. */
public abstract class c_2 {
    public void c(j_2 error) {
    }

    public void e() {
    }
}

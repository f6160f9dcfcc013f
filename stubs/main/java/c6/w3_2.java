/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

/** Wraps an AdListener. */
public class w3_2 {
    private final v5.c_2 listener;

    public w3_2(v5.c_2 listener) {
        this.listener = listener;
    }

    /** Reports that no ad was filled. */
    public void fail() {
        listener.c(new v5.j_2("No fill"));
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package j6;

/** NativeAd: a advertiser, b body, c call to action, d headline, e icon, f media, h stars. Never filled. */
public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Object e();

    public abstract Object f();

    public abstract Double h();

    /** OnNativeAdLoadedListener. */
    public interface b_3 {
        void a(b_2 ad);
    }
}

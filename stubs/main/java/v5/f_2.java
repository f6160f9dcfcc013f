/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package v5;

/** AdSize: presets i and q (invalid), d = anchored adaptive. */
public class f_2 {
    public static final f_2 i = new f_2(320, 50);
    public static final f_2 q = new f_2(0, 0);
    public final int width;
    public final int height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

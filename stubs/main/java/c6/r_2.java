/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

/** Flag reader: d.c.a(flag) tells whether a flag is on (all are off). */
public class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(g7.fr flag) {
            return Boolean.FALSE;
        }
    }
}

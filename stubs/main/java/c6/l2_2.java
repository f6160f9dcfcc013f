/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

import java.util.HashSet;
import java.util.Set;

/** Request builder: d = test device ids. */
public class l2_2 {
    public final Set<String> d = new HashSet<>();
}

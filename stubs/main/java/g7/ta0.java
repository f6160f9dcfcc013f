/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors. */
public class ta0 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}

/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

/** FETCH_SUCCESS: fetch() ends with no result. */
public class Continuations {
    public static final SuccessContinuation<w9.d_2, Void> FETCH_SUCCESS = fetched -> Tasks.forResult(null);
}

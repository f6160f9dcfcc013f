/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

/** FirebaseRemoteConfig: its executor, fetch handler and get-parameter handler g. */
public class RemoteConfig {
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetched = new ConfigCacheClient();
    public final w9.g_2 g = new w9.g_2(executor);
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(fetched, executor);
}

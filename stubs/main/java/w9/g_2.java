/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package w9;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** ConfigGetParameterHandler: a = listeners, b = their executor, c = active cache, d = defaults. */
public class g_2 {
    public final Set<b7.c_2<String, d_2>> a = new LinkedHashSet<>();
    public final Executor b;
    public final ConfigCacheClient c = new ConfigCacheClient();
    public final ConfigCacheClient d = new ConfigCacheClient();

    public g_2(Executor executor) {
        this.b = executor;
    }

    public static d_2 a(ConfigCacheClient cache) {
        return cache.value;
    }
}

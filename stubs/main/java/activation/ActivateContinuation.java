/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package activation;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.RemoteConfig;

/** activate(): the fetched configs become the active ones; true when there were any. */
public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    private final RemoteConfig remoteConfig;

    public ActivateContinuation(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        remoteConfig.g.c.value = remoteConfig.fetched.value;
        return Tasks.forResult(remoteConfig.g.c.value != null);
    }
}

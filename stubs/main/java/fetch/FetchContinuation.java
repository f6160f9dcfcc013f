/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** ConfigFetchHandler.fetch: reads the server's values into the fetched cache. */
public class FetchContinuation implements Continuation<w9.d_2, Task<w9.d_2>> {
    private final ConfigFetchHandler handler;

    /**
     * The interval argument is ignored, so every fetch rereads the file, unlike Firebase, which
     * throttles fetches within the minimum fetch interval.
     */
    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds) {
        this.handler = handler;
    }

    @Override
    public Task<w9.d_2> then(Task<w9.d_2> cached) {
        String path = System.getProperty("remoteconfig.file");
        try {
            if (path == null || !new File(path).isFile()) {
                throw new java.io.FileNotFoundException("No config server: " + path);
            }
            JSONObject values = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            handler.e.value = new w9.d_2(values);
            return Tasks.forResult(handler.e.value);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}

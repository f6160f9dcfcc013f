/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A configs cache: b() gives its content as a task. */
public class ConfigCacheClient {
    public w9.d_2 value;

    public Task<w9.d_2> b() {
        return Tasks.forResult(value);
    }
}

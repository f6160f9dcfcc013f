/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

/** Fetches the server's configs: e = the fetched cache, c = its executor, g = the fetch metadata. */
public class ConfigFetchHandler {
    public static final long i = 43200L;
    public final ConfigCacheClient e;
    public final Executor c;
    public final Metadata g = new Metadata();

    public ConfigFetchHandler(ConfigCacheClient fetched, Executor executor) {
        this.e = fetched;
        this.c = executor;
    }

    /** The fetch metadata; a gives minimum_fetch_interval_in_seconds. */
    public static class Metadata {
        public long minimumFetchInterval = i;
        public final Metadata a = this;

        public long getLong(String key, long defaultValue) {
            return "minimum_fetch_interval_in_seconds".equals(key) ? minimumFetchInterval : defaultValue;
        }
    }
}

/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package remoteconfig;

import java.util.concurrent.Callable;

/** setConfigSettingsAsync: stores the minimum fetch interval in the fetch metadata. */
public class ApplySettingsTask implements Callable<Void> {
    private final RemoteConfig remoteConfig;
    private final RemoteConfigSettings settings;

    public ApplySettingsTask(RemoteConfig remoteConfig, RemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.g.minimumFetchInterval = settings.minimumFetchIntervalInSeconds;
        return null;
    }
}

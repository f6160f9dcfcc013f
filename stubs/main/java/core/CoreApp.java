/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package core;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigProvider;

/** FirebaseApp: the default app and its components. */
public class CoreApp {
    private static final CoreApp INSTANCE = new CoreApp();
    public final Components components = new Components();

    public static CoreApp getInstance() {
        return INSTANCE;
    }

    public void ensureActive() {
    }

    public static class Components {
        private final Map<Class<?>, Object> registered = new HashMap<>();

        public Components() {
            registered.put(RemoteConfigProvider.class, new RemoteConfigProvider());
        }

        public Object get(Class<?> type) {
            return registered.get(type);
        }
    }
}

/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package g7;

/** Tells a personalization listener which key was read. */
public class xb0 implements Runnable {
    private final b7.c_2<String, w9.d_2> listener;
    private final String key;
    private final w9.d_2 configs;

    public xb0(b7.c_2<String, w9.d_2> listener, String key, w9.d_2 configs, int unused) {
        this.listener = listener;
        this.key = key;
        this.configs = configs;
    }

    @Override
    public void run() {
        listener.accept(key, configs);
    }
}

/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package w9;

import org.json.JSONObject;

/** ConfigContainer: b = the configs. */
public class d_2 {
    public final JSONObject b;

    public d_2(JSONObject configs) {
        this.b = configs;
    }
}

/* Stand-in for Firebase Remote Config (not served here): fetch reads the config server's values from the
 * JSON file named by the system property "remoteconfig.file" (no file: the fetch fails), activate
 * makes them active. Every task runs on the calling thread. */
package b7;

/** BiConsumer. */
public interface c_2<T, U> {
    void accept(T t, U u);
}

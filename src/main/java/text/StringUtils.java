/*
 * Joins the parts with no separator, e.g. "a" and "b" give "ab".
 */
package text;

/** String helpers. */
public class StringUtils {
    /** The parts joined in order. */
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}

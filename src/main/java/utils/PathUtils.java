/*
 * Appends a and b to the caller's builder in place and returns its full text.
 */
package utils;

/** Path text helpers. */
public class PathUtils {
    /** The builder's text followed by a and b. */
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}

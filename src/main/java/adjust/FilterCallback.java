/*
 * Lets a picker hand the chosen filter's config string to its host.
 */
package adjust;

/** Told the config of the filter picked. */
public interface FilterCallback {
    void onFilterSelected(String config);
}

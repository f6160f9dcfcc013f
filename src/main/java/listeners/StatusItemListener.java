/*
 * Receives the tapped row's list position together with the file it shows.
 */
package listeners;

import java.io.File;

/** Told which item of a status or saved-files list was tapped. */
public interface StatusItemListener {
    void onItemClick(int position, File file);
}

/*
 * Turns a list of saved files into the status models that the StatusAdapter grid shows, one per
 * file and in the same order, so a grid position is also the file's index in the list.
 */
package adapters;

import android.app.Activity;
import android.net.Uri;

import com.misanex.hdgallery.gallery2020.GAL_Model.GAL_ModelWhatsappStatus;

import java.io.File;
import java.util.ArrayList;

import app.gallery.ui.StatusAdapter;
import listeners.StatusItemListener;

/** The grid of saved files: a tap tells the listener the file's index in the list. */
public class SavedFilesAdapter extends StatusAdapter {
    public SavedFilesAdapter(Activity activity, ArrayList<File> files, StatusItemListener listener) {
        super(activity, statuses(files), listener);
    }

    static ArrayList<GAL_ModelWhatsappStatus> statuses(ArrayList<File> files) {
        ArrayList<GAL_ModelWhatsappStatus> items = new ArrayList<>();
        for (File file : files) {
            // Each model gets the file name twice, a file Uri and the absolute path.
            items.add(new GAL_ModelWhatsappStatus(file.getName(), Uri.fromFile(file), file.getAbsolutePath(), file.getName()));
        }
        return items;
    }
}

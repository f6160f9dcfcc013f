/*
 * Feeds the folder spinner. Both the closed row and the drop-down rows show only the last path
 * segment of each folder. The drop-down marks the activity's selected folder in the accent color.
 */
package app.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_Folder;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.List;

/**
 * Folder spinner adapter that highlights the currently selected folder.
 */
public class FolderSpinnerAdapter extends ArrayAdapter<GAL_Folder> {
    public final GALActivityPhotoPickerCollage activity;

    public FolderSpinnerAdapter(GALActivityPhotoPickerCollage activity, Context context, int layoutId, List<GAL_Folder> folders) {
        super(context, layoutId, folders);
        // Labels come from the activity's folders list, not from the list given to the adapter, so
        // the two must stay aligned by position.
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        View dropDown = super.getDropDownView(position, view, parent);
        // The row layout's root must be a TextView, or this cast throws.
        TextView label = (TextView) dropDown;
        // A path such as "/storage/emulated/0/DCIM" is shown as "DCIM".
        String folderName = new File(this.activity.folders.get(position).getFolderName()).getName();
        label.setText(folderName);
        // Both branches set a color, so a recycled row that was once highlighted is reset.
        if (position == this.activity.selectedFolder) {
            label.setTextColor(this.activity.getResources().getColorStateList(R.color.colorAccent));
        } else {
            label.setTextColor(this.activity.getResources().getColorStateList(R.color.black));
        }
        return dropDown;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = super.getView(position, convertView, parent);
        TextView label = (TextView) rowView;
        String folderName = new File(this.activity.folders.get(position).getFolderName()).getName();
        label.setText(folderName);
        // The closed spinner always uses white text, whatever the selection.
        label.setTextColor(this.activity.getResources().getColorStateList(R.color.text_white));
        return rowView;
    }
}

/*
 * Reuses app.gallery.ui.FolderAdapter for video folders, overriding only two hooks: target returns
 * GALActivityFolderVideoList as the activity class, and layout returns the video folder row
 * layout. All other behaviour comes from the base class.
 */
package ui;

import android.app.Activity;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityFolderVideoList;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelFolderImage;
import com.misanex.hdgallery.gallery2020.R;

import java.util.ArrayList;

/** The video folders list: a tap opens the folder's videos. */
public class FolderAdapter extends app.gallery.ui.FolderAdapter {
    public FolderAdapter(Activity activity, ArrayList<GAL_ModelFolderImage> folders) {
        super(activity, folders);
    }

    @Override
    protected Class<?> target() {
        return GALActivityFolderVideoList.class;
    }

    @Override
    protected int layout() {
        return R.layout.gal_item_video_folder;
    }
}

/*
 * Starts the activity's contextual action mode when grid selection begins. The mode is stored on
 * the activity, so later selection starts are ignored while it stays non-null.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import app.gallery.ui.MediaGridAdapter;

public class ActionModeStarter implements MediaGridAdapter.SelectionListener {
    public final GALActivityFolderImageVideoList activity;

    public ActionModeStarter(GALActivityFolderImageVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionStarted() {
        if (activity.actionMode == null) {
            activity.actionMode = activity.startActionMode(activity.actionModeCallback);
        }
    }
}

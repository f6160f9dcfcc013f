/*
 * On tap, passes the stored position, together with the node found at that position in the
 * adapter's current list, to the adapter's UserStoryHandler.
 */
package app.gallery.ui;

import android.view.View;

import app.gallery.story.UserStoryHandler;

public class UserStoryClickListener implements View.OnClickListener {
    public final UserStoryAdapter adapter;
    public final int position;

    public UserStoryClickListener(UserStoryAdapter userStoryAdapter, int position) {
        this.adapter = userStoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        UserStoryHandler handler = this.adapter.listener;
        int i = this.position;
        handler.onUserStoryClick(i, this.adapter.nodes.get(i));
    }
}

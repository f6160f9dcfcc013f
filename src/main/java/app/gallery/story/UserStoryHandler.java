/*
 * A callback that gives the tapped row's position and its node to the screen that lists stories.
 */
package app.gallery.story;

import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.NodeModel;

/** Told which user's stories were picked. */
public interface UserStoryHandler {
    void onUserStoryClick(int position, NodeModel node);
}

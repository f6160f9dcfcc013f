package app.gallery2;

import app.gallery.ui.MediaGridAdapter;

/**
 * No-op listener. The task argument is not stored, and onSelectionStarted has an empty body.
 */
public class EmptyAdapterListener  implements MediaGridAdapter.SelectionListener {

    public EmptyAdapterListener(FavoriteFragment.LoadFavoritesTask task) {
    }
    @Override // app.gallery.ui.MediaGridAdapter.SelectionListener
    public void onSelectionStarted() {

    }
}

package app.gallery2;

import app.gallery.ui.MediaGridAdapter;

/**
 * No-op listener. The task argument is not stored, and onReady has an empty body.
 */
public class EmptyAdapterListener  implements MediaGridAdapter.EmptyListener {

    public EmptyAdapterListener(FavoriteFragment.LoadFavoritesTask task) {
    }
    @Override // app.gallery.ui.MediaGridAdapter.EmptyListener
    public void onReady() {

    }
}

package app.gallery2;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Items for which the adapter's c returns 1 take all 3 columns. All others take one. The
 * fragment's adapter must be set before the grid asks for sizes.
 */
public class FavoriteSpanSizeLookup extends GridLayoutManager.c_2 {
    public final FavoriteFragment.LoadFavoritesTask task;

    public FavoriteSpanSizeLookup(FavoriteFragment.LoadFavoritesTask task) {
        this.task = task;
    }

    @Override
    public int c(int i) {
        return task.fragment.adapter.c(i) == 1 ? 3 : 1;
    }
}

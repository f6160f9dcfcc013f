package app.gallery2;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Items for which the adapter's getItemViewType returns 1 take all 3 columns. All others take one. The
 * fragment's adapter must be set before the grid asks for sizes.
 */
public class FavoriteSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FavoriteFragment.LoadFavoritesTask task;

    public FavoriteSpanSizeLookup(FavoriteFragment.LoadFavoritesTask task) {
        this.task = task;
    }

    @Override
    public int getSpanSize(int i) {
        return task.fragment.adapter.getItemViewType(i) == 1 ? 3 : 1;
    }
}

/*
 * Shows favorited media in a three-column grid, reading the rows from the favorites database off
 * the main thread. A new LoadFavoritesTask starts in both onViewCreated and onResume. Its
 * onPreExecute opens the database helper on the main thread. Its doInBackground builds the list,
 * deletes entries whose file is gone, and writes the result to the fragment's images field. Its
 * onPostExecute closes the helper and shows either the grid or the no-data layout. The views set
 * in onCreateView must exist before a task finishes, because onPostExecute uses them directly.
 */
package app.gallery2;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.R;

import app.gallery.FavoritesDbHelper;
import app.gallery.ui.MediaGridAdapter;

import java.io.File;
import java.util.ArrayList;

public class FavoriteFragment extends Fragment {
    public GridLayoutManager layoutManager;
    /**
     * Each task replaces this list with a new one. It is null after a failed load, and
     * onPostExecute treats null the same as an empty list.
     */
    public ArrayList<GAL_ModelImage> images = new ArrayList();


    public RecyclerView recyclerView;
    public MediaGridAdapter adapter;
    public ProgressBar progressBar;
    public LinearLayout noDataLayout;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.gal_fragment_all, viewGroup, false);
        this.noDataLayout = inflate.findViewById(R.id.llNoData);
        this.progressBar = inflate.findViewById(R.id.progressBar);
        this.recyclerView = inflate.findViewById(R.id.rvGallery);
        // Three columns, so FavoriteSpanSizeLookup's span of 3 makes an item of view type 1 fill a
        // whole row.
        this.layoutManager = new GridLayoutManager(requireContext(), 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        return inflate;
    }

    @Override

    public void onCreate(@androidx.annotation.Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override

    public void onViewCreated(@androidx.annotation.Nullable View view, @androidx.annotation.Nullable Bundle bundle) {

        new LoadFavoritesTask().execute(new Void[0]);
    }



    @Override

    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid shows the database as it is each time the fragment
        // comes back to the foreground.
        new LoadFavoritesTask().execute(new Void[0]);
    }


    public class LoadFavoritesTask extends AsyncTask<Void, Void, Void> {
        public FavoritesDbHelper database;

        // outer fragment, read by FavoriteSpanSizeLookup
        final FavoriteFragment fragment = FavoriteFragment.this;

        public LoadFavoritesTask() {
        }

        @Override // android.os.AsyncTask

        public void onPreExecute() {
            super.onPreExecute();

            // Built here on the main thread, where requireContext throws if the fragment is not
            // attached. doInBackground uses this same helper and onPostExecute closes it.
            database = new FavoritesDbHelper(requireContext());

        }

        @Override

        public Void doInBackground(Void... params) {
            ArrayList<GAL_ModelImage> favorites = new ArrayList<>();
            try {
                // Newest favorites come first, by descending _id.
                Cursor cursor = this.database.getReadableDatabase().rawQuery("SELECT * FROM favorite ORDER BY _id DESC", null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // Only rows whose file still exists on disk become grid items.
                        if (new File(path).exists()) {
                            GAL_ModelImage image = new GAL_ModelImage();
                            image.thumb_img = path;
                            image.date = cursor.getString(cursor.getColumnIndexOrThrow("datetaken"));
                            image.media_type = cursor.getInt(cursor.getColumnIndexOrThrow("media_type"));
                            image.name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            image.size = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                            // Long.valueOf throws on a null or non-numeric duration. The catch
                            // below then drops the whole list, not just this row.
                            image.duration = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                            favorites.add(image);
                        } else {
                            // file no longer exists, drop its favorite entry
                            this.database.removeFavorite(path);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure gives null instead of a partial list, so the fragment shows the
                // no-data layout.
                favorites = null;
            }
            // Written on the background thread and read in onPostExecute on the main thread.
            FavoriteFragment.this.images = favorites;
            return null;
        }

        @Override

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Closed once the query and all removals are done, so each helper lasts for one task.
            database.close();
            progressBar.setVisibility(View.GONE);

            if (images != null && images.size() != 0) {

                // The listener passed here does nothing when a selection starts.
                adapter = new MediaGridAdapter(getActivity(), images, "normal", new EmptyAdapterListener(this));
                // Set after adapter is assigned just above, because the lookup reads the
                // fragment's adapter field each time the grid asks for a span.
                layoutManager.setSpanSizeLookup(new FavoriteSpanSizeLookup(this));
                recyclerView.setAdapter(adapter);

                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);

            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

        }
    }
}

/*
 * Reuses AllMediaFragment whole and changes two things: the llTop bar of the inherited layout is
 * hidden after inflation, and loadMedia fetches videos through MediaLoader.loadVideos instead of
 * the parent's source.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.gallery.MediaLoader;
import app.gallery2.AllMediaFragment;

/** The videos page: the photos page's grid, selection, share and delete, over the videos only. */
public class VideosFragment extends AllMediaFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come after super.onCreateView, which inflates the view being searched.
        view.findViewById(com.misanex.hdgallery.gallery2020.R.id.llTop).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void loadMedia(MediaLoader.MediaLoadCallback callback) {
        MediaLoader.loadVideos(requireContext(), callback);
    }
}

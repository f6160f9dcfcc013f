/*
 * Performs one of two actions when an ad closes. Mode 0 toggles the favorite state of the
 * slideshow's current image in its favorites store and updates the heart icon. Any other mode
 * opens the video folder list from the media fragment.
 */
package app.handlers;

import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.widget.ImageView;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoFolderList;
import com.misanex.hdgallery.gallery2020.R;

import java.util.Objects;

import app.gallery2.AllMediaFragment;

/**
 * Two ad-close actions chosen by mode.
 */
public final class MultiModeHandler implements AdmobAds.AdCloseListener {
    /**
     * Mode 0 selects the favorite toggle; every other value selects the video-folder launch.
     */
    private final int mode;
    private final Object target;

    /**
     * The target's type must match the mode; a mismatch fails with
     * ClassCastException.
     */
    public MultiModeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClosed() {
        switch (mode) {
            case 0:
                GALActivityImageSlideshow.FavoriteClickListener listener = (GALActivityImageSlideshow.FavoriteClickListener) target;
                // A null listener would pass the cast, so it is rejected here with
                // NullPointerException before any field is read.
                Objects.requireNonNull(listener);
                try {
                    GALActivityImageSlideshow slideshow = listener.activity;
                    // The current image comes from the static slideImages list at the pager's
                    // current item, and its thumb_img serves as the favorites key.
                    if (slideshow.favoriteDb.isFavorite(GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()).thumb_img)) {
                        slideshow.favoriteDb.removeFavorite(GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()).thumb_img);
                        ((ImageView) slideshow.findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_unsel);
                        // The pager adapter is only refreshed when a favorite is removed, not when
                        // one is added.
                        slideshow.pagerAdapter.notifyDataSetChanged();
                    } else {
                        slideshow.favoriteDb.addFavorite(GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()));
                        ((ImageView) slideshow.findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_sel);
                    }
                } catch (SQLiteConstraintException e) {
                    // If the database reports a constraint violation, such as a duplicate insert,
                    // the error is logged and the icon stays unchanged, because the exception
                    // skips setImageResource.
                    e.printStackTrace();
                }
                return;
            default:
                // The fragment is reached as callback.parent.fragment and opens the video folder
                // list through launchIntent.
                AllMediaFragment.VideosClickListener.Callback callback = (AllMediaFragment.VideosClickListener.Callback) target;
                AllMediaFragment.VideosClickListener clickListener = callback.parent;
                AllMediaFragment fragment = clickListener.fragment;
                fragment.launchIntent(new Intent(fragment.requireActivity(), GALActivityVideoFolderList.class));
                return;
        }
    }

}

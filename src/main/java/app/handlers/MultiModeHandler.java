package app.handlers;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.widget.ImageView;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow$FavoriteClickListener;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoFolderList;
import com.misanex.hdgallery.gallery2020.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.gallery2.AllMediaFragment;
import app.gallery2.AllMediaFragment$VideosClickListener;
import app.gallery2.AllMediaFragment$VideosClickListener$Callback;

/**
 * Two ad-close actions chosen by mode, plus a cursor-reading apply that fills a Map target.
 */
public final class MultiModeHandler implements AdmobAds.AdCloseListener, r5.m_2.b_2 {
    private final int mode;
    private final Object target;

    /**
     * The target's type must match the mode, or be a Map for apply; a mismatch fails with
     * ClassCastException.
     */
    public MultiModeHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onClosed() {
        switch (mode) {
            case 0:
                // Mode 0 toggles the favourite state of the slide currently shown in the pager.
                GALActivityImageSlideshow$FavoriteClickListener listener = (GALActivityImageSlideshow$FavoriteClickListener) target;
                Objects.requireNonNull(listener);
                try {
                    GALActivityImageSlideshow slideshow = listener.activity;
                    if (slideshow.favoriteDb.isFavorite(GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()).thumb_img)) {
                        slideshow.favoriteDb.removeFavorite(GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()).thumb_img);
                        ((ImageView) slideshow.findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_unsel);
                        slideshow.pagerAdapter.h();
                    } else {
                        // If adding hits a constraint error, the exception is caught before the
                        // icon change, so the icon is left as it was.
                        slideshow.favoriteDb.addFavorite(GALActivityImageSlideshow.slideImages.get(slideshow.pager.getCurrentItem()));
                        ((ImageView) slideshow.findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_sel);
                    }
                } catch (SQLiteConstraintException e) {
                    e.printStackTrace();
                }
                return;
            // Any mode other than 0 opens the video folder list from the fragment.
            default:
                AllMediaFragment$VideosClickListener$Callback callback = (AllMediaFragment$VideosClickListener$Callback) target;
                AllMediaFragment$VideosClickListener clickListener = callback.parent;
                AllMediaFragment fragment = clickListener.fragment;
                fragment.launchIntent(new Intent(fragment.requireActivity(), GALActivityVideoFolderList.class));
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) obj;
        j5.b_2 ignored = r5.m_2.p;
        // Groups rows by the long in column 0, each key collecting a set built from columns 1 and
        // 2. Example: rows (5,a,b) and (5,c,d) give one key 5 holding two entries.
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set set = (Set) map.get(key);
            if (set == null) {
                set = new HashSet<>();
                map.put(key, set);
            }
            set.add(new r5.m_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        // Results go into the target map only; the return value is always null.
        return null;
    }
}

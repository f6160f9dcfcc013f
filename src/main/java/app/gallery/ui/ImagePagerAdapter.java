/*
 * Pages through a list of files full screen. Each page loads the file's image with Glide and shows
 * a play button only for names ending in ".mp4". Tapping play stores a one-item video list in
 * GALActivityVideoPlayer.videoList and builds the player intent. It then registers a
 * StartVideoAction as the AdmobAds close listener, so the player starts when that listener is
 * called.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.DallaNor.AdmobAds;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoPlayer;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Backing list; its size is the page count, and each page reads its file by position.
     */
    public List<File> files;

    public ImagePagerAdapter(Activity activity, List<File> files, GALActivityDownFullView my_caller) {
        this.activity = activity;
        this.files = files;

        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view itself as the page key, so identity with
        // the view is the match test.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged, so
        // edits to files show up at the cost of rebuilding visible pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view added in instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        File file;

        View imageLayout = inflater.inflate(R.layout.gal_item_viewpager_showimage, container, false);

        ImageView ivPlay = imageLayout.findViewById(R.id.ivPlay);

        file = new File(files.get(position).getPath());

        ImageView ivFullViewImage = imageLayout.findViewById(R.id.ivFullViewImage);

        Glide.with(activity).load(files.get(position).getPath())
                .into(ivFullViewImage);

        // Inserts the page at child index 0; ViewPager lays pages out by position, not by child
        // order.
        container.addView(imageLayout, 0);

        // The extension keeps its dot: "clip.mp4" gives ".mp4", and a name without a dot gives "".
        // The match is case-sensitive, so "CLIP.MP4" hides the play button.
        String name = files.get(position).getName();
        int dot = name.lastIndexOf(".");
        String extension = dot < 0 ? "" : name.substring(dot);

        if (extension.equals(".mp4")) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }

        ivPlay.setOnClickListener(v -> {
            try {
                // The player receives a list holding just this file, so VideoPosition 0 points at
                // it.
                ArrayList<GAL_ModelImage> temp = new ArrayList<>();
                GAL_ModelImage image = new GAL_ModelImage();
                image.thumb_img = files.get(position).getPath();
                temp.add(image);
                // Static hand-off: the player reads videoList from this field rather than from the
                // intent.
                GALActivityVideoPlayer.videoList = temp;
                Intent intent = new Intent(activity, GALActivityVideoPlayer.class);
                intent.putExtra("VideoPosition", 0);
                intent.putExtra("AdsLoaded", "No");
                AdmobAds ads = AdmobAds.getInstance(activity);
                // The intent is only started from StartVideoAction.onClosed, that is, when
                // AdmobAds calls its close listener.
                ads.closeListener = new StartVideoAction(ImagePagerAdapter.this, intent);
                AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                ads.closeDialog();

            } catch (Exception e) {
                // Any failure while setting up the player is printed and the tap otherwise does
                // nothing.
                e.printStackTrace();

            }
        });

        return imageLayout;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no pager state, and restoreState below ignores what it receives.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable parcelable, @Nullable ClassLoader classLoader) {
    }
}

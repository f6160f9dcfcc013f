package app.gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.DallaNor.AdmobAds;
import app.handlers.StartIntentAdCallback2;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFullView2;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVideoPlayer;
import com.misanex.hdgallery.gallery2020.R;

import java.io.File;
import java.util.List;

/**
 * Pages through a list of content URIs full screen, loading each as a drawable with Glide. It
 * shows a play button when the URI path's last segment ends in ".mp4". Tapping play builds a
 * player intent carrying the URI string as "PathVideo" and registers a lambda as the AdmobAds
 * close listener. The player starts when AdmobAds calls that listener.
 */
public class UriPagerAdapter extends PagerAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Backing list; its size is the page count.
     */
    public List<Uri> uris;

    public UriPagerAdapter(Activity activity, List<Uri> uris, GALActivityDownFullView2 my_caller) {
        this.activity = activity;
        this.uris = uris;

        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, which is what instantiateItem returns.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be rebuilt on notifyDataSetChanged instead of keeping existing
        // views.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        File file;

        View imageLayout = inflater.inflate(R.layout.gal_item_viewpager_showimage, container, false);

        ImageView ivPlay = imageLayout.findViewById(R.id.ivPlay);

        ImageView ivFullViewImage = imageLayout.findViewById(R.id.ivFullViewImage);
        // Glide loads straight from the URI, so content and file URIs both work without a path.
        Glide.with(activity)
                .asDrawable()
                .load(uris.get(position))
                .into(ivFullViewImage);

        container.addView(imageLayout, 0);

        // The extension is taken from the URI path only; for example "/media/v/clip.mp4" gives
        // ".mp4". Case must match exactly.
        file = new File(uris.get(position).getPath());
        String name = file.getName();
        int dot = name.lastIndexOf(".");
        String extension = dot < 0 ? "" : name.substring(dot);

        if (extension.equals(".mp4")) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(activity, GALActivityDownVideoPlayer.class);
                    // The player receives the full URI string, not the path used for the extension
                    // check.
                    intent.putExtra("PathVideo", uris.get(position).toString());
                    AdmobAds ads = AdmobAds.getInstance(activity);
                    // Starting the activity is deferred to this close callback, so nothing opens
                    // until AdmobAds invokes it.
                    ads.closeListener = () -> activity.startActivity(intent);
                    AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                    ads.closeDialog();

                } catch (Exception e) {
                    // Exceptions are swallowed, so a failed setup leaves the tap with no visible
                    // effect.
                    e.getMessage();
                }
            }
        });

        return imageLayout;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved or restored.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable parcelable, @Nullable ClassLoader classLoader) {
    }
}

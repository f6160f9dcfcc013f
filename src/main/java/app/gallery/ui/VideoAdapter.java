/*
 * Lists videos with native ads mixed in. The constructor keeps the plain list and builds a display
 * list with GalleryUtils.insertAdSlots, in which null entries are ad slots. Rows show a thumbnail,
 * name, formatted size, date and duration. A tap looks the video up in the plain list and stores
 * that list in GALActivityVideoPlayer.videoList. It then passes the found index as VideoPosition
 * and starts the player through a StartActivityAction2 ad close listener.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import app.gallery.GalleryUtils;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityVideoPlayer;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Video list without ad slots; the player receives this list and indexes into it.
     */
    public ArrayList<GAL_ModelImage> listAllVideos;
    /**
     * Display list; getItemCount and every bind read this one, so positions here include ad slots.
     */
    public ArrayList<GAL_ModelImage> listVideos;

    public VideoAdapter(Activity a, ArrayList<GAL_ModelImage> allVideos) {
        this.activity = a;
        this.listAllVideos = allVideos;
        this.listVideos = GalleryUtils.insertAdSlots(allVideos);
    }

    @Override
    public int getItemCount() {
        return listVideos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is an ad slot (type 1); any video is type 0.
        GAL_ModelImage item = listVideos.get(position);
        if (item != null) {
            return 0;
        }
        return 1;
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFolderName;
        public TextView tvSize;
        public TextView tvDate;
        public TextView tvDuration;
        public ImageView ivThumb;

        public VideoItemViewHolder(View itemView) {
            super(itemView);

            ivThumb = itemView.findViewById(R.id.ivThumb);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }
    }

    public class VideoAdViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ad_native;

        public VideoAdViewHolder(View itemView) {
            super(itemView);

            ad_native = itemView.findViewById(R.id.ad_native);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (getItemViewType(position) == 1) {
            VideoAdViewHolder my_holder = (VideoAdViewHolder) holder;
            // Ad rows get a native ad from the AdmobAds singleton.
            AdmobAds.getInstance(activity).showNativeAd(my_holder.ad_native, 4);
        } else {
            VideoItemViewHolder my_holder = (VideoItemViewHolder) holder;
            // Rows not of type 1 are cast to the video holder, which onCreateViewHolder creates
            // for every viewType other than 1.
            Glide.with(activity).load(listVideos.get(position).thumb_img)
                    .into(my_holder.ivThumb);
            my_holder.tvFolderName.setText(listVideos.get(position).name);
            // size is a byte count held as a string. Null shows "0 B", and a non-numeric value
            // clears the size text, which a recycled row may hold from another video.
            try {
                if (listVideos.get(position).size==null){
                    my_holder.tvSize.setText(formatSize(0));
                }else {
                    my_holder.tvSize.setText(formatSize(Long.parseLong(listVideos.get(position).size)));
                }
            } catch (Exception e) {
                my_holder.tvSize.setText("");
            }
            // date is read as epoch milliseconds and shown as dd/MM/yyyy in the default locale. A
            // null or non-numeric value clears tvDate.
            try {
                String data = listVideos.get(position).date;
                Long dateNum = Long.parseLong(data);
                Date date = new Date(dateNum);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String stringDate = dateFormat.format(date);
                my_holder.tvDate.setText(stringDate);
            } catch (Exception e) {
                my_holder.tvDate.setText("");
            }
            // The duration is formatted by formatDuration; a null duration shows "00:00", and an
            // exception leaves the old text.
            try {
                if (listVideos.get(position).duration==null){
                    my_holder.tvDuration.setText("00:00");
                }else {
                    my_holder.tvDuration.setText(formatDuration(listVideos.get(position).duration));
                }
            } catch (Exception e) {
            }
            my_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Translates the display position to an index in listAllVideos; for example,
                    // with one ad slot before it, display row 4 may map to index 3. indexOf
                    // returns -1 if the video is not found there.
                    int absolutePosition = listAllVideos.indexOf(listVideos.get(position));
                    // Static hand-off: the player reads the whole list from this field and starts
                    // at VideoPosition.
                    GALActivityVideoPlayer.videoList=listAllVideos;
                    Intent intent = new Intent(activity, GALActivityVideoPlayer.class);
                    intent.putExtra("VideoPosition", absolutePosition);
                    intent.putExtra("AdsLoaded", "No");
                    AdmobAds ads = AdmobAds.getInstance(activity);
                    // The player opens only when AdmobAds calls StartActivityAction2.onClosed.
                    ads.closeListener = new StartActivityAction2(VideoAdapter.this, intent);
                    AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                    ads.closeDialog();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 is an ad row; all other values inflate the video item layout.
        if (viewType == 1) {
            return new VideoAdapter.VideoAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.gal_ad_native,
                    parent, false));
        } else {
            return new VideoAdapter.VideoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.gal_item_video,
                    parent, false));
        }
    }

    /**
     * Below 1024 it returns plain bytes without the "Size: " prefix, for example "512 B".
     * Otherwise z is the index of the highest set bit divided by 10, which picks the unit from "
     * KMGTPE". For 1536, the highest bit is 10, so z is 1 and the result is "Size: 1.5 KB". The
     * number is formatted with the default locale, so the decimal mark can be a comma.
     */
    public String formatSize(long v) {
        if (v < 1024) return v + " B";
        int z = (63 - Long.numberOfLeadingZeros(v)) / 10;
        return "Size: "+String.format("%.1f %sB", (double) v / (1L << (z * 10)), " KMGTPE".charAt(z));
    }

    @SuppressLint("DefaultLocale")
    public final String formatDuration(Long millis){
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }
}

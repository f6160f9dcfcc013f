/*
 * Shows a Glide thumbnail for each media url and hides the row's download icon. A tap routes
 * playback through the ad helper: it sets the close listener to an action that starts the player
 * with the url as "PathVideo", then calls closeDialog. holder and closeAction are protected, so a
 * subclass can change the holder type or the action that runs when the ad closes.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVideoPlayer;
import com.misanex.hdgallery.gallery2020.R;

import java.util.List;

import app.handlers.StartIntentAdCallback2;

/** The media a post link was turned into: a tap plays it after the ad. */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.InstagramMediaHolder> {
    public final Context context;
    public final List<String> urls;

    public MediaAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public InstagramMediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_d_whatsapp_view, parent, false));
    }

    protected InstagramMediaHolder holder(View view) {
        return new InstagramMediaHolder(view, this);
    }

    @Override
    public void onBindViewHolder(InstagramMediaHolder holder, int position) {
        String url = urls.get(position);
        Glide.with(context).load(url).into((ImageView) holder.itemView.findViewById(R.id.ivThumb));
        // The shared item layout has a download icon, which is hidden here so the row offers no
        // download button.
        holder.itemView.findViewById(R.id.ivDownload).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            AdmobAds ads = AdmobAds.getInstance(AdmobAds.currentActivity);
            // The helper keeps a single close listener, so each tap overwrites the action set by
            // any earlier tap.
            ads.closeListener = closeAction(holder, new Intent(context, GALActivityDownVideoPlayer.class).putExtra("PathVideo", url));
            AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
            ads.closeDialog();
        });
    }

    protected AdmobAds.AdCloseListener closeAction(InstagramMediaHolder holder, Intent intent) {
        // The action is a StartIntentAdCallback2 built from the holder, the player intent and the
        // number 1.
        return new StartIntentAdCallback2(holder, intent, 1);
    }

    public static class InstagramMediaHolder extends RecyclerView.ViewHolder {
        public final MediaAdapter owner;

        public InstagramMediaHolder(View itemView, MediaAdapter owner) {
            super(itemView);
            this.owner = owner;
        }
    }
}

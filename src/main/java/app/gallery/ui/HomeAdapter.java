/*
 * Shows the home screen grid of options from a list in which a null entry marks a native ad slot.
 * getItemViewType sorts each position into an option row (0) or an ad row (1). onCreateViewHolder
 * and onBindViewHolder then inflate and fill the matching holder type. A click on an option row
 * maps the option id to a request code and hands it to the GALActivityDownMain passed in as the
 * listener. Below API 23 the matching open method is called instead.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;
import com.misanex.hdgallery.gallery2020.GAL_Model.HomeOptions;
import com.misanex.hdgallery.gallery2020.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context for Glide loads and for the AdmobAds singleton used in ad rows.
     */
    public Activity activity;
    /**
     * Option entries; null elements become ad rows, and a null list makes the adapter empty.
     */
    public List<HomeOptions> items;
    /**
     * Declared as HomeOptionListener but cast to GALActivityDownMain on every click, so it must be
     * that activity or the click throws ClassCastException.
     */
    public HomeOptionListener listener;

    public HomeAdapter(Activity activity, List<HomeOptions> items, HomeOptionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads items without a null check on the list itself; RecyclerView only asks for
        // positions below getItemCount, which is 0 for a null list.
        HomeOptions item = items.get(position);
        if (item == null) {
            return 1;
        }
        return 0;
    }

    public class HomeItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public CardView cvBackground;
        public ImageView ivIcon;

        public HomeItemViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            cvBackground = itemView.findViewById(R.id.cvBackground);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }

    public class HomeAdViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ad_native;

        public HomeAdViewHolder(View itemView) {
            super(itemView);

            ad_native = itemView.findViewById(R.id.ad_native);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Type 0 is a real option; anything else is treated as an ad holder, matching the split in
        // onCreateViewHolder.
        if (getItemViewType(position) == 0) {
            HomeItemViewHolder my_holder = (HomeItemViewHolder) holder;
            // The icon, name and colour steps share one try, so an exception in any step skips the
            // steps after it, and the row keeps whatever the recycled holder showed before. An
            // example is a colour string that Color.parseColor rejects.
            try {
                Glide.with(activity).load(items.get(position).getIcon()).into(my_holder.ivIcon);
                my_holder.tvName.setText(items.get(position).getName());
                my_holder.cvBackground.setCardBackgroundColor(Color.parseColor(items.get(position).getColor()));
                // setOutlineSpotShadowColor exists only from API 28, so older devices keep the
                // default shadow colour.
                if (Build.VERSION.SDK_INT >= 28) {
                    my_holder.cvBackground.setOutlineSpotShadowColor(Color.parseColor(items.get(position).getColor()));
                }
            } catch (Exception e) {
            }
            // The listener captures the bind-time position, and RecyclerView rebinds rows when
            // their position changes. It reads items again at click time, so it sees the list as
            // it is then.
            my_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, id 2 on API 23 or later sets requestCode to 101 and ends in
                    // ensureStoragePermission(101). On API 22 it calls openInstagram directly and
                    // returns.
                    int id = items.get(position).getId();
                    GALActivityDownMain main = (GALActivityDownMain) listener;
                    int requestCode;
                    // below API 23 the option opens directly, otherwise it goes through its request code
                    switch (id) {
                        case 1:
                            if (Build.VERSION.SDK_INT < 23) {
                                main.openWhatsApp();
                                return;
                            }
                            requestCode = 102;
                            break;
                        case 2:
                            if (Build.VERSION.SDK_INT < 23) {
                                main.openInstagram();
                                return;
                            }
                            requestCode = 101;
                            break;
                        case 3:
                            if (Build.VERSION.SDK_INT < 23) {
                                main.openFacebook();
                                return;
                            }
                            requestCode = 104;
                            break;
                        case 4:
                            if (Build.VERSION.SDK_INT < 23) {
                                main.openWhatsAppBusiness();
                                return;
                            }
                            requestCode = 128;
                            break;
                        case 5:
                            if (Build.VERSION.SDK_INT < 23) {
                                main.openTwitter();
                                return;
                            }
                            requestCode = 106;
                            break;
                        case 10:
                            if (Build.VERSION.SDK_INT < 23) {
                                main.openVimeo();
                                return;
                            }
                            requestCode = 117;
                            break;
                        // Ids without a case, such as 6, make the click do nothing.
                        default:
                            return;
                    }
                    // Reached only from a case that set requestCode, so the variable is always
                    // assigned here.
                    main.ensureStoragePermission(requestCode);
                }
            });
        } else {
            HomeAdViewHolder my_holder = (HomeAdViewHolder) holder;
            // Fills this row's container with a native ad through the AdmobAds singleton.
            AdmobAds.getInstance(activity).showNativeAd(my_holder.ad_native, 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 is the ad layout; every other value inflates the option item layout.
        if (viewType == 1) {
            return new HomeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_ad_native,
                    parent, false));
        } else {
            return new HomeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_down_home,
                    parent, false));
        }
    }

    /**
     * Declares no methods; the adapter only keeps a reference of this type and casts it to
     * GALActivityDownMain on click.
     */
    public interface HomeOptionListener {
    }
}

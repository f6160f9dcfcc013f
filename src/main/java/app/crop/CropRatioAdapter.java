/*
 * Lists selectable crop ratios in a RecyclerView and reports a tap on a new entry to an
 * OnRatioListener. Three parallel structures, ratios, ratioLabels and ratioIcons, are indexed by
 * adapter position and must keep the same length and order. The item count comes from ratioLabels.
 * The selected position is kept in selectedIndex. A static freeRatioSelected flag, cleared by the
 * default constructor and set by the listener side, controls whether the unlabeled free entry is
 * highlighted.
 */
package app.crop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.R;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter to show all available ratios.
 */
public class CropRatioAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by every adapter and keeps its value until the default constructor
     * runs again.
     */
    public static boolean freeRatioSelected=false;
    public int selectedIndex = 0;
    public AspectRatio selectedRatio;
    public OnRatioListener listener;


    public List<AspectRatio> ratios;
	 /**
	  * An empty label marks the free entry, which then shows only its icon.
	  */
	 public String[] ratioLabels={"", "1:1","4:3","3:4","5:4","4:5","3:2","2:3","9:16","16:9"};

      /**
       * A 0 means the entry has no icon and shows only its label.
       */
      public Integer[] ratioIcons=new Integer[]{R.drawable.gal_edit_icon_crop_free,R.drawable.gal_edit_insta,
              R.drawable.gal_edit_ratio_fb,0,0,R.drawable.gal_edit_insta,0,0,0,0};
    public CropRatioAdapter() {
        // Ten entries with the 10 by 10 free marker first, lining up with the ten labels and icons
        // above.
        ratios = Arrays.asList(new AspectRatio(10, 10),//free
                new AspectRatio(1, 1),//insta
								new AspectRatio(4, 3),//facebook
                new AspectRatio(3, 4),
								new AspectRatio(5, 4),
                new AspectRatio(4, 5),
								new AspectRatio(3, 2),
                new AspectRatio(2, 3),
								new AspectRatio(9, 16),
                new AspectRatio(16, 9));
        selectedRatio = ratios.get(0);
        freeRatioSelected=false;

    }
	 
	 /**
	  * Builds a nine-entry list without the free entry and replaces both arrays so all three stay
	  * aligned; freeRatioSelected is left unchanged.
	  */
	 public CropRatioAdapter(boolean user) {
        ratioLabels=new String[]{"1:1","4:3","3:4","5:4","4:5","3:2","2:3","9:16","16:9"};
        ratioIcons=new Integer[]{R.drawable.gal_edit_insta,R.drawable.gal_edit_ratio_fb,0,0,
                R.drawable.gal_edit_insta,0,0,0,0};
        ratios = Arrays.asList(new AspectRatio(1, 1),//insta
								new AspectRatio(4, 3),//facebook
                new AspectRatio(3, 4),
								new AspectRatio(5, 4),
                new AspectRatio(4, 5),
								new AspectRatio(3, 2),
                new AspectRatio(2, 3),
								new AspectRatio(9, 16),
                new AspectRatio(16, 9));
        selectedRatio = ratios.get(0);

    }
	 

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_aspect_ratio,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RatioViewHolder ratioHolder = (RatioViewHolder) holder;
        // Everything is hidden first because holders are recycled, so parts shown for an earlier
        // position must not carry over.
        ratioHolder.iconView.setVisibility(View.GONE);
        ratioHolder.container.setVisibility(View.GONE);
        ratioHolder.ratioLabel.setVisibility(View.GONE);
        if(position==0 && ratioLabels.length>10){
             //freeRatio
             ratioHolder.previewView.setImageResource(ratioIcons[position]);
        }else{
             // Example: after tapping 4:3 in the default list, selectedIndex is 2, so only
             // position 2 gets the selected background here.
             if(position == selectedIndex){
                  ratioHolder.container.setBackgroundResource(R.drawable.gal_edit_crop_bg_select);
             }else{
                  ratioHolder.container.setBackgroundResource(R.drawable.gal_edit_crop_bg);
             }
             ratioHolder.container.setVisibility(View.VISIBLE);
             if(ratioIcons[position]!=0){
                  ratioHolder.iconView.setVisibility(View.VISIBLE);
                  ratioHolder.iconView.setImageResource(ratioIcons[position]);
             }
             if(!ratioLabels[position].equalsIgnoreCase("")){
                  ratioHolder.ratioLabel.setVisibility(View.VISIBLE);
                  ratioHolder.ratioLabel.setText(ratioLabels[position]);
             }else if(!freeRatioSelected)ratioHolder.container.setBackgroundResource(R.drawable.gal_edit_crop_bg_select);
        }
    }

    @Override
    public int getItemCount() {
        return ratioLabels.length;
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView previewView;
        public ImageView iconView;
        public TextView ratioLabel;
        public LinearLayout container;
        public RatioViewHolder(@NonNull View itemView) {
            super(itemView);
            previewView  = itemView.findViewById(R.id.aspect_ratio_preview);
            iconView  = itemView.findViewById(R.id.img_icon);
            ratioLabel  = itemView.findViewById(R.id.txt_ratio);
            container  = itemView.findViewById(R.id.lnr_data);
            // Only the preview image receives taps, not the whole item view.
            previewView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // Tapping the entry that is already selected does nothing.
                if (selectedIndex != getAdapterPosition()) {
                    selectedIndex = getAdapterPosition();
                    selectedRatio = ratios.get(getAdapterPosition());
                    selectedIndex = getAdapterPosition();

                    // The whole list is rebound afterward so the old and new entries swap
                    // backgrounds.
                    if (listener != null) listener.onRatioSelected(selectedRatio);
                    // Notify the adapter's observers that the data changed.
                    CropRatioAdapter.this.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Exceptions are printed and not rethrown.
                e.printStackTrace();
            }
        }
    }

    public interface OnRatioListener {
        void onRatioSelected(AspectRatio selectedRatio);
    }
}

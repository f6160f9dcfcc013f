/*
 * Lists four adjustment filters as tappable names, yellow for the selected one and white for the
 * rest. Each FilterParams keeps its parameter at the slider's start, middle and end, and starts at
 * intensity 0.5 with value at the middle. A tap records selectedIndex, redraws every row to move
 * the highlight, and passes that row's FilterParams to applyAdjustItem on GALActivityEditImage.
 * The callback given must therefore be that activity, because any other FilterCallback fails the
 * cast.
 */
package adjust;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityEditImage;
import com.misanex.hdgallery.gallery2020.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adjust grid: brightness, contrast, saturation and sharpen, the four filters of formatString
 * in that order. A tap selects one and sets the bar to its slider position.
 */
public class AdjustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FilterCallback filterListener;
    public final List<FilterParams> params = new ArrayList<>();
    /**
     * items is the same list object as params, not a copy, so both names see the same four
     * entries.
     */
    public final List<FilterParams> items = params;
    /**
     * Starts at 0, so Brightness is highlighted before any tap.
     */
    public int selectedIndex;
    public final String formatString = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @adjust sharpen {3}";

    /** One filter of the chain: its parameter at the slider's start, middle and end. */
    public static class FilterParams {
        public final String name;
        public final int index;
        public final float startValue, middleValue, endValue;
        /** The slider position, 0..1. */
        public float intensity = 0.5f;
        /** The parameter put into the config. */
        public float value;

        public FilterParams(String name, int index, float startValue, float middleValue, float endValue) {
            this.name = name;
            this.index = index;
            this.startValue = startValue;
            this.middleValue = middleValue;
            this.endValue = endValue;
            // value starts at the middle to match the starting intensity of 0.5, which for
            // Contrast gives 1.
            this.value = middleValue;
        }
    }

    public AdjustAdapter(Context context, FilterCallback filterListener) {
        this.context = context;
        this.filterListener = filterListener;
        params.add(new FilterParams("Brightness", 0, -1f, 0f, 1f));
        params.add(new FilterParams("Contrast", 1, 0.1f, 1f, 3f));
        params.add(new FilterParams("Saturation", 2, 0f, 1f, 3f));
        params.add(new FilterParams("Sharpen", 3, 0f, 0f, 10f));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_photo_editor_tool, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_tool);
        name.setText(items.get(position).name);
        name.setTextColor(position == selectedIndex ? Color.YELLOW : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            // Set before notifyDataSetChanged, so the rebind colours the new row yellow and the
            // old one white.
            selectedIndex = position;
            notifyDataSetChanged();
            ((GALActivityEditImage) filterListener).applyAdjustItem(items.get(position));
        });
    }
}

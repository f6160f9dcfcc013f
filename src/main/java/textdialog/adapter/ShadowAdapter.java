/*
 * A RecyclerView adapter that shows each shadow preset on the sample "Aa" and marks the selected
 * row yellow. A tap stores the index, rebinds every row and hands the chosen shadow and its index
 * to listener.
 */
package textdialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import textdialog.TextStyle;

/** The shadow presets, each shown on a sample; a tap picks one. */
public class ShadowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<TextStyle.TextShadow> shadows;
    public ShadowListener listener;
    public int selectedIndex;

    public interface ShadowListener {
        void onShadowSelected(TextStyle.TextShadow shadow, int index);
    }

    public ShadowAdapter(Context context, List<TextStyle.TextShadow> shadows) {
        this.context = context;
        this.shadows = shadows;
    }

    @Override
    public int getItemCount() {
        return shadows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(32, 24, 32, 24);
        view.setTextSize(20);
        // The sample text is the same for every row, so it is set once here; only the shadow and
        // colour change per bind.
        view.setText("Aa");
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        TextStyle.TextShadow shadow = shadows.get(position);
        // Set on every bind because a recycled row still carries the previous row's shadow layer.
        view.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        view.setTextColor(position == selectedIndex ? Color.YELLOW : Color.WHITE);
        // The lambda keeps this bind's shadow and position; the refresh that follows rebinds the
        // rows and gives each a fresh listener.
        view.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            listener.onShadowSelected(shadow, position);
        });
    }
}

/*
 * A RecyclerView adapter that shows each font as the sample "Abc" drawn in that font and marks the
 * selected row yellow. A tap stores the new index, rebinds every row and reports the font and
 * index to listener.
 */
package textdialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.font.FontUtils;

/** The fonts, each shown in itself; a tap picks one. */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> fontNames;
    public FontListener listener;
    /**
     * Index of the yellow row; it starts at 0, so the first font shows as selected until a tap
     * changes it.
     */
    public int selectedIndex;

    public interface FontListener {
        void onFontSelected(String fontName, int index);
    }

    public FontAdapter(Context context, List<String> fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Padding is in px; the text size uses TextView's default unit, sp.
        view.setPadding(32, 24, 32, 24);
        view.setTextSize(20);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText("Abc");
        FontUtils.applyFont(context, view, fontNames.get(position));
        view.setTextColor(position == selectedIndex ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(v -> {
            selectedIndex = position;
            // A full refresh is needed because two rows change colour, the old selection and the
            // new one.
            notifyDataSetChanged();
            listener.onFontSelected(fontNames.get(position), position);
        });
    }
}

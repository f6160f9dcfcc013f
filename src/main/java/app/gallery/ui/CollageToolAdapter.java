/*
 * Shows the collage-piece tools as a row of tiles, each a title and icon taken from a fixed
 * seven-entry list built in the constructor. Binding fills a tile from the list entry at the same
 * position and attaches a CollageToolClickListener that holds this adapter and that position. When
 * tapped, that listener reads the listener and tools fields back from the adapter and acts on the
 * chosen ToolMode.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.editor.ToolMode;
import com.misanex.hdgallery.gallery2020.R;

import java.util.ArrayList;
import java.util.List;

public class CollageToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * CollageToolClickListener casts this field to GALActivityCollageMaker, so that activity must
     * be what is passed in; any other implementation fails with a ClassCastException on the first
     * tap.
     */
    public CollageToolListener listener;
    /**
     * Insertion order here is the on-screen order, and a tap resolves its tool by index into this
     * list, so reordering entries changes which mode each tile triggers.
     */
    public List<CollageToolItem> tools = new ArrayList<>();


    public CollageToolAdapter(CollageToolListener listener) {
        this.listener = listener;
        this.tools.add(new CollageToolItem("Change", R.drawable.gal_background_icon, ToolMode.REPLACE));
        this.tools.add(new CollageToolItem("Crop", R.drawable.gal_edit_icon_ratio, ToolMode.CROP));
        this.tools.add(new CollageToolItem("Filter", R.drawable.gal_edit_icon_filter, ToolMode.FILTER));
        this.tools.add(new CollageToolItem("Rotate", R.drawable.gal_edit_icon_rotate, ToolMode.ROTATE));
        this.tools.add(new CollageToolItem("H Flip", R.drawable.gal_horizantal_flip_icon, ToolMode.H_FLIP));
        this.tools.add(new CollageToolItem("V Flip", R.drawable.gal_edit_icon_vertical_flip, ToolMode.V_FLIP));
        this.tools.add(new CollageToolItem("Overlay", R.drawable.gal_edit_icon_overlay, ToolMode.OVERLAY));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the tile to
        // the parent.
        return new CollageToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_photo_editor_tool, parent, false));
    }
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollageToolViewHolder viewHolder =(CollageToolViewHolder) holder;
        CollageToolItem item = this.tools.get(position);
        viewHolder.titleView.setText(item.title);
        viewHolder.iconView.setImageResource(item.iconRes);
        // A new click listener is made on every bind, so a recycled tile reports the position it
        // was last bound to.
        viewHolder.itemView.setOnClickListener(new CollageToolClickListener(this,position));
    }
    @Override
    public int getItemCount() {
        return this.tools.size();
    }
    /**
     * Declares no methods and only types the listener field; the real contract is the cast in the
     * click handler.
     */
    public interface CollageToolListener {
    }
    public class CollageToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public CollageToolViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_tool);
            titleView =  view.findViewById(R.id.tv_tool);
        }
    }

    /**
     * Static, so entries can be built without an adapter instance; the public fields are set once
     * by the constructor.
     */
    public static class CollageToolItem {
        public String title;
        public int iconRes;
        public ToolMode type;
        public CollageToolItem(String t, int r, ToolMode m) {
            title = t;
            iconRes = r;
            type = m;
        }
    }
}

/*
 * Shows editing tools as a row of tiles and reports the tapped tool's ToolMode to an
 * EditToolListener. Which tools appear depends on the constructor. The three-argument form builds
 * a six-entry collage set with layout, border, ratio, filter, background and text. The other two
 * forms build the same five-entry photo set of crop, adjust, filter, overlay and text. Binding
 * fills each tile from the entry at its position and attaches an EditToolClickListener, which
 * looks the entry up again by that position when tapped.
 */
package app.gallery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class EditToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the tapped tool's mode from EditToolClickListener; only the interface method is
     * called, so any implementation works.
     */
    public EditToolListener listener;
    public List<EditToolItem> tools = new ArrayList<>();

    /**
     * Builds the collage set; the order of these calls is the on-screen order and the index a tap
     * resolves.
     */
    public EditToolAdapter(EditToolListener listener, Boolean bool, Boolean loadAds) {
        this.listener = listener;
        this.tools.add(new EditToolItem("Layout", R.drawable.gal_edit_icon_layout, ToolMode.LAYOUT));
        this.tools.add(new EditToolItem("Border", R.drawable.gal_edit_icon_border_icon, ToolMode.BORDER));
        this.tools.add(new EditToolItem("Ratio", R.drawable.gal_edit_icon_ratio, ToolMode.RATIO));
        this.tools.add(new EditToolItem("Filter", R.drawable.gal_edit_icon_filter, ToolMode.FILTER));
        this.tools.add(new EditToolItem("Bg", R.drawable.gal_background_icon, ToolMode.BACKGROUND));
        this.tools.add(new EditToolItem("Text", R.drawable.gal_edit_icon_text_icon, ToolMode.TEXT));
    }

    /**
     * Yields exactly the same tool list as the one-argument constructor below.
     */
    public EditToolAdapter(EditToolListener listener, Context context) {
        this.listener = listener;
        this.tools.add(new EditToolItem("Crop", R.drawable.gal_edit_icon_ratio, ToolMode.CROP));
        this.tools.add(new EditToolItem("Adjust", R.drawable.gal_edit_icon_adjust, ToolMode.ADJUST));
        this.tools.add(new EditToolItem("Filter", R.drawable.gal_edit_icon_filter, ToolMode.FILTER));
        this.tools.add(new EditToolItem("Overlay", R.drawable.gal_edit_icon_overlay, ToolMode.OVERLAY));
        this.tools.add(new EditToolItem("Text", R.drawable.gal_edit_icon_text_icon, ToolMode.TEXT));
    }

    public EditToolAdapter(EditToolListener listener) {
        this.listener = listener;
        this.tools.add(new EditToolItem("Crop", R.drawable.gal_edit_icon_ratio, ToolMode.CROP));
        this.tools.add(new EditToolItem("Adjust", R.drawable.gal_edit_icon_adjust, ToolMode.ADJUST));
        this.tools.add(new EditToolItem("Filter", R.drawable.gal_edit_icon_filter, ToolMode.FILTER));
        this.tools.add(new EditToolItem("Overlay", R.drawable.gal_edit_icon_overlay, ToolMode.OVERLAY));
        this.tools.add(new EditToolItem("Text", R.drawable.gal_edit_icon_text_icon, ToolMode.TEXT));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same tile layout, with its iv_tool and tv_tool views, as CollageToolAdapter.
        return new EditToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gal_item_photo_editor_tool, parent, false));
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditToolViewHolder viewHolder = (EditToolViewHolder) holder;
        EditToolItem item = this.tools.get(position);
        viewHolder.titleView.setText(item.title);
        viewHolder.iconView.setImageResource(item.iconRes);
        // A listener is created on each bind so that the position it holds matches the item just
        // bound.
        viewHolder.itemView.setOnClickListener(new EditToolClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.tools.size();
    }

    /**
     * This is the interface's only callback, and the adapter never inspects what the
     * implementation does with the mode.
     */
    public interface EditToolListener {
        void onToolSelected(ToolMode toolMode);
    }
    /**
     * A non-static inner class, so each item keeps a reference to the adapter instance that
     * created it.
     */
    public class EditToolItem {
        public String title;
        public int iconRes;
        public ToolMode type;
        public EditToolItem(String t, int r, ToolMode m) {
            title = t;
            iconRes = r;
            type = m;
        }
    }
    /**
     * Both child views are looked up once, when the holder is created, so binding only has to set
     * their content.
     */
    public class EditToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public EditToolViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_tool);
            titleView = (TextView) view.findViewById(R.id.tv_tool);
        }
    }
}

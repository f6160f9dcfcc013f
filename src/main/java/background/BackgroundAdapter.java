/*
 * Builds one fixed list of six colour swatches followed by the given photos and shows each as a
 * square tile. A tap either colours the puzzle view directly or hands the holder to
 * BlurFilterTask, which works on the photo.
 */
package background;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;

import java.util.ArrayList;
import java.util.List;

import app.handlers.BlurFilterTask;

/** Collage backgrounds: plain colours, then the photos, which are used blurred. */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ImageHolder> {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.rgb(0x15, 0x65, 0xC0), Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x2E, 0x7D, 0x32), Color.rgb(0xFF, 0xB3, 0x00)};
    public final GALActivityCollageMaker activity;
    public final List<Drawable> items = new ArrayList<>();

    public BackgroundAdapter(GALActivityCollageMaker activity, List<Drawable> photos) {
        this.activity = activity;
        // Colours always come first, so positions 0 to 5 are ColorDrawables and every later
        // position is a photo.
        for (int color : COLORS) {
            items.add(new ColorDrawable(color));
        }
        items.addAll(photos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Tiles are 56 dp square, for example 168 px at density 3; the padding of 4 is raw pixels,
        // not dp.
        int size = Math.round(56 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(4, 4, 4, 4);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The drawable is stored on the holder so that both the click handler and BlurFilterTask
        // can read it.
        holder.drawable = items.get(position);
        ((ImageView) holder.itemView).setImageDrawable(holder.drawable);
        holder.itemView.setOnClickListener(v -> {
            // The type check reads holder.drawable at tap time, so a recycled holder acts on
            // whatever it was last bound to.
            if (holder.drawable instanceof ColorDrawable) {
                activity.puzzleView.setBackgroundColor(((ColorDrawable) holder.drawable).getColor());
            } else {
                new BlurFilterTask(activity, holder).execute();
            }
        });
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public Drawable drawable;

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }
}

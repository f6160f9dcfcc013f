/*
 * Holds the activity, the selection listener and an untyped item list, all final; the listener
 * receives the item as a plain Object, so receivers must cast it back themselves.
 */
package app.gallery.ui;

import android.app.Activity;

import java.util.List;

/** A strip of tabs over a list of items: a tap (while online) tells the listener which item. */
public class TabController {
    public final Activity activity;
    public final OnItemSelectedListener listener;
    public final List<?> items;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, Object item);
    }

    public TabController(Activity activity, OnItemSelectedListener listener, List<?> items) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }
}

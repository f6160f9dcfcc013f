/*
 * Reports a tapped tab to the TabController's listener with its position and the item at that
 * position. It shows a no-connection toast instead when offline.
 */
package app.gallery.ui;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.R;

public class TabClickListener implements View.OnClickListener {

    public final TabController parent;
    public final int position;

    public TabClickListener(TabController p, int pos) {
        this.parent = p;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isNetworkConnected(parent.activity)) {
            AppUtils.showToast(parent.activity, parent.activity.getString(R.string.no_net_conn));
        } else {
            // The item is read from parent.items at click time, so a list change since binding
            // changes which item is passed.
            parent.listener.onItemSelected(position, parent.items.get(position));
        }
    }
}

/*
 * Passes the ToolMode of the tile at the stored position to the adapter's listener on tap. The
 * lookup happens at click time against the adapter's current tools list.
 */
package app.gallery.ui;

import android.view.View;

public class EditToolClickListener implements View.OnClickListener {
    public final EditToolAdapter adapter;
    public final int position;

    public EditToolClickListener(EditToolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onToolSelected(this.adapter.tools.get(this.position).type);
    }
}

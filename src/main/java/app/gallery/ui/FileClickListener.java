/*
 * Forwards a click on a story row to the adapter's listener with the row position and the file
 * that were captured when the row was bound.
 */
package app.gallery.ui;

import android.view.View;

import java.io.File;

public class FileClickListener implements View.OnClickListener{

    public final StoryAdapter adapter;
    public final int position;
    public final File file;

    public FileClickListener(StoryAdapter a, int i, File f) {
        this.adapter = a;
        this.position = i;
        this.file = f;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(position, file);
    }
}

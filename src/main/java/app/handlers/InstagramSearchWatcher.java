/*
 * Restores the full Instagram tray list when the search field becomes blank; filtering itself only
 * happens on the search action in InstagramSearchActionListener.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.gallery.ui.StoryTrayAdapter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;

public class InstagramSearchWatcher implements TextWatcher {

    private final GALActivityDownInstagram activity;

    public InstagramSearchWatcher(GALActivityDownInstagram activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only a blank or whitespace-only text acts: filteredTrays is cleared and a new adapter
        // over allTrays is installed; any other edit leaves the current list unchanged.
        if (TextUtils.isEmpty(text.toString().trim())) {
            this.activity.filteredTrays.clear();
            this.activity.adapter = new StoryTrayAdapter(this.activity, this.activity.allTrays, this.activity);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextUtils.isEmpty(editable.toString().trim());
    }
}

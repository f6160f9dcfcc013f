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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only clearing the field is handled here, restoring the full tray list; non-empty text is
        // filtered on the search action instead.
        if (TextUtils.isEmpty(charSequence.toString().trim())) {
            this.activity.filteredTrays.clear();
            GALActivityDownInstagram activity = this.activity;
            // A new adapter over allTrays is built rather than updating the old one.
            activity.adapter = new StoryTrayAdapter(activity, activity.allTrays, activity);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextUtils.isEmpty(editable.toString().trim());
    }
}

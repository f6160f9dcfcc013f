package app.handlers;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.gallery.AppUtils;
import app.gallery.ui.StoryTrayAdapter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.ItemModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.TrayModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.UserModel;

import java.util.List;

/**
 * Filters trays by user name on the keyboard search action and shows the matches in a new adapter.
 */
public class InstagramSearchActionListener implements TextView.OnEditorActionListener {

    private final GALActivityDownInstagram activity;

    public InstagramSearchActionListener(GALActivityDownInstagram activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; other actions return false so the default handling
        // still runs.
        if (i != 3) {
            return false;
        }
        this.activity.filteredTrays.clear();
        for (int i1 = 0; i1 < this.activity.allTrays.size(); i1++) {
            // Case-sensitive substring match on username or full name, and an empty query matches
            // every tray; "ann" matches "joanna" but not "Ann".
            if (this.activity.allTrays.get(i1).getUser().getUsername().contains(this.activity.searchField.getText().toString().trim()) || this.activity.allTrays.get(i1).getUser().getFullname().contains(this.activity.searchField.getText().toString().trim())) {
                GALActivityDownInstagram activity = this.activity;
                List<TrayModel> list = activity.filteredTrays;
                String id = activity.allTrays.get(i1).getId();
                long pk = this.activity.allTrays.get(i1).getUser().getPk();
                String username = this.activity.allTrays.get(i1).getUser().getUsername();
                String fullname = this.activity.allTrays.get(i1).getUser().getFullname();
                boolean isprivate = this.activity.allTrays.get(i1).getUser().isIsprivate();
                String profilepicurl = this.activity.allTrays.get(i1).getUser().getProfilepicurl();
                String profilepicid = this.activity.allTrays.get(i1).getUser().getProfilepicid();
                boolean isverified = this.activity.allTrays.get(i1).getUser().isIsverified();
                int fav = this.activity.allTrays.get(i1).getUser().getIsFav();
                // Each match is added as a new TrayModel with a new UserModel built from the
                // original's fields.
                UserModel userModel = new UserModel(pk, username, fullname, isprivate, profilepicurl, profilepicid, isverified, fav);
                int mediacount = this.activity.allTrays.get(i1).getMediacount();
                List<ItemModel> items = this.activity.allTrays.get(i1).getItems();
                TrayModel trayModel = new TrayModel(id, userModel, mediacount, items);
                list.add(trayModel);
                GALActivityDownInstagram activity1 = this.activity;
                Dialog dialog = AppUtils.progressDialog;
                // The keyboard is hidden only when at least one tray matches; a throwaway View
                // supplies a token when nothing has focus.
                InputMethodManager inputMethodManager = (InputMethodManager) activity1.getSystemService("input_method");
                View currentFocus = activity1.getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(activity1);
                }
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        GALActivityDownInstagram activity = this.activity;
        List<TrayModel> list = activity.filteredTrays;
        activity.adapter = new StoryTrayAdapter(activity, list, activity);
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        return true;
    }
}

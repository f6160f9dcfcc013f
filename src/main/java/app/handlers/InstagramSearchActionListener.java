/*
 * Filters the Instagram story trays when the keyboard's search action is pressed. Every tray whose
 * username or full name contains the trimmed query is copied into the activity's filteredTrays,
 * and a new adapter over that list replaces the RecyclerView's adapter. The listener reads and
 * writes the activity's shared fields allTrays, filteredTrays, searchField, adapter and
 * recyclerView.
 */
package app.handlers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.gallery.ui.StoryTrayAdapter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.ItemModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.TrayModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.UserModel;

import java.util.List;

public class InstagramSearchActionListener implements TextView.OnEditorActionListener {

    private final GALActivityDownInstagram activity;

    public InstagramSearchActionListener(GALActivityDownInstagram activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Actions other than search return false so the default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The filtered list is cleared first, so repeated searches do not add to earlier results.
        this.activity.filteredTrays.clear();
        for (int index = 0; index < this.activity.allTrays.size(); index++) {
            // The match is case-sensitive and uses contains, so an empty query after trimming
            // matches every tray; for example, "ann" matches username "joanne" but not "Anna".
            if (this.activity.allTrays.get(index).getUser().getUsername().contains(this.activity.searchField.getText().toString().trim()) || this.activity.allTrays.get(index).getUser().getFullname().contains(this.activity.searchField.getText().toString().trim())) {
                String id = this.activity.allTrays.get(index).getId();
                long pk = this.activity.allTrays.get(index).getUser().getPk();
                String username = this.activity.allTrays.get(index).getUser().getUsername();
                String fullname = this.activity.allTrays.get(index).getUser().getFullname();
                boolean isprivate = this.activity.allTrays.get(index).getUser().isIsprivate();
                String profilepicurl = this.activity.allTrays.get(index).getUser().getProfilepicurl();
                String profilepicid = this.activity.allTrays.get(index).getUser().getProfilepicid();
                boolean isverified = this.activity.allTrays.get(index).getUser().isIsverified();
                int fav = this.activity.allTrays.get(index).getUser().getIsFav();
                // Each match is rebuilt as new UserModel and TrayModel objects built from the
                // source fields; the items list is passed through as the same reference.
                UserModel userModel = new UserModel(pk, username, fullname, isprivate, profilepicurl, profilepicid, isverified, fav);
                int mediacount = this.activity.allTrays.get(index).getMediacount();
                List<ItemModel> items = this.activity.allTrays.get(index).getItems();
                TrayModel trayModel = new TrayModel(id, userModel, mediacount, items);
                this.activity.filteredTrays.add(trayModel);
                // The keyboard is hidden inside the loop, so it only closes when at least one tray
                // matches.
                InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = this.activity.getCurrentFocus();
                // A fresh View stands in when nothing has focus, so that hideSoftInputFromWindow
                // still receives a view's window token.
                if (currentFocus == null) {
                    currentFocus = new View(this.activity);
                }
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        // The adapter is always rebuilt, even with no matches, so an empty result shows an empty
        // list.
        this.activity.adapter = new StoryTrayAdapter(this.activity, this.activity.filteredTrays, this.activity);
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        // Returning true marks the search action as handled.
        return true;
    }
}

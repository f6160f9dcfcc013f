/*
 * Implements y2.c_2 for the stories screen. Its method a logs the JSON it receives and hides the
 * progress bar. For a non-null object it then reads data.bucket.unified_stories, maps that with
 * Gson to an EdgesModel and puts a new StatusListAdapter over its edges into the stories list. Its
 * method b only hides the progress bar.
 */
package app.handlers;

import android.view.View;

import app.gallery.ui.StatusListAdapter;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFacebook;
import com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel.EdgesModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookStoriesCallback implements y2.c_2 {
    public final GALActivityDownFacebook facebookActivity;

    public FacebookStoriesCallback(GALActivityDownFacebook facebook) {
        this.facebookActivity = facebook;
    }

    @Override
    public void a(JSONObject object) {
        System.out.println("JsonResp- " + object);
        facebookActivity.progressBar.setVisibility(View.GONE);
        // A null object leaves the list and its adapter as they were; the bar has already been
        // hidden.
        if (object != null) {
            try {
                // If any key on the data, bucket, unified_stories path is missing, a JSONException
                // is thrown, which is logged and leaves the adapter unchanged.
                JSONObject jsonObject = object.getJSONObject("data").getJSONObject("bucket").getJSONObject("unified_stories");
                Gson serializer = new Gson();
                EdgesModel model = (EdgesModel) serializer.fromJson(String.valueOf(jsonObject),
                        new TypeToken<EdgesModel>() {
                        }.getType());
                // An account with no stories has no edges: the list is then shown empty.
                if (!model.getEdgeModel().isEmpty()) model.getEdgeModel().get(0).getNodeDataModel().getAttachmentsList();
                facebookActivity.storiesAdapter = new StatusListAdapter(facebookActivity, model.getEdgeModel());
                facebookActivity.storiesRecyclerView.setAdapter(facebookActivity.storiesAdapter);
                facebookActivity.storiesAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(w2.a_2 error) {
        facebookActivity.progressBar.setVisibility(View.GONE);
    }
}

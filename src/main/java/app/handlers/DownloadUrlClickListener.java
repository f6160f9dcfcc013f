/*
 * Click handler for the download button of GALActivityDownFacebook. It checks the URL field in
 * turn for being non-empty, matching Patterns.WEB_URL, having a connected network and having a
 * host on one of the activity's two allowed hosts. The first check that fails shows its own toast.
 * When all pass, it shows a progress dialog and runs the activity's DownloadTask on the field's
 * text.
 */
package app.handlers;

import android.util.Patterns;
import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFacebook;
import com.misanex.hdgallery.gallery2020.R;

import java.net.URL;
import java.util.Objects;

public class DownloadUrlClickListener implements View.OnClickListener {
    public final GALActivityDownFacebook facebookActivity;

    public DownloadUrlClickListener(GALActivityDownFacebook facebook) {
        this.facebookActivity = facebook;
    }

    @Override
    public final void onClick(View view) {
        String url = facebookActivity.urlInput.getText().toString();
        // Only an exactly empty string takes this branch; text made only of spaces moves on to the
        // pattern check instead.
        if (url.equals("")) {
            AppUtils.showToast(facebookActivity, facebookActivity.getResources().getString(R.string.enter_url));
        } else {
            boolean pattern = Patterns.WEB_URL.matcher(url).matches();
            if (!pattern) {
                AppUtils.showToast(facebookActivity, facebookActivity.getResources().getString(R.string.enter_valid_url));
            } else if (AppUtils.isNetworkConnected(facebookActivity)) {
                GALActivityDownFacebook activity = facebookActivity;
                Objects.requireNonNull(activity);
                try {
                    // Called before the URL is parsed, so any exception it throws also ends in the
                    // invalid-URL toast below.
                    AppUtils.ensureDownloadDir();
                    // The field is read again here. A MalformedURLException lands in the catch
                    // below, which says the link is not valid.
                    URL link = new URL(activity.urlInput.getText().toString());
                    String host = link.getHost();
                    // The host or a subdomain of it: with an allowed host of example.com,
                    // m.example.com passes too, example.com.other.org does not.
                    if (!AppUtils.isOnDomain(host, activity.allowedHost) && !AppUtils.isOnDomain(host, activity.alternateHost)) {
                        AppUtils.showToast(activity, activity.getResources().getString(R.string.enter_valid_url));
                    } else {
                        AppUtils.showProgressDialog(activity);
                        // DownloadTask is an inner class, so it is created through this activity
                        // instance and can reach that activity's fields.
                        GALActivityDownFacebook.DownloadTask task = activity.new DownloadTask();
                        // The field is read once more here, so the task gets the field's current
                        // text rather than the parsed URL object.
                        task.execute(activity.urlInput.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(facebookActivity, facebookActivity.getResources().getString(R.string.enter_valid_url));
                }
            } else {
                AppUtils.showToast(facebookActivity, facebookActivity.getString(R.string.no_net_conn));
            }
        }
    }
}

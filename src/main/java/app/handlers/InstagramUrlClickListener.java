/*
 * Checks the URL typed into the download screen in stages: not empty, matches the web URL pattern,
 * network is up, and host is exactly the Instagram web host. It starts the download only when all
 * of these pass, and shows a toast naming the first check that failed.
 */
package app.handlers;

import android.util.Patterns;
import android.view.View;

import app.gallery.AppUtils;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;
import com.misanex.hdgallery.gallery2020.R;

import java.net.URL;

/**
 * Validates the URL field and kicks off the download from GALActivityDownInstagram.
 */
public class InstagramUrlClickListener implements View.OnClickListener {
    public final GALActivityDownInstagram activity;

    public InstagramUrlClickListener(GALActivityDownInstagram activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String urlText = this.activity.urlInput.getText().toString();
        // Empty text is caught here, before the pattern check, so it gets its own enter-URL
        // message.
        if (urlText.equals("")) {
            AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.enter_url));
            return;
        }
        boolean isValidUrl = Patterns.WEB_URL.matcher(urlText).matches();
        if (!isValidUrl) {
            AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.enter_valid_url));
            return;
        }
        if (AppUtils.isNetworkConnected(this.activity)) {
            try {
                AppUtils.prepareConnection();
                // Only links on the Instagram host are downloaded
                if (new URL(urlText).getHost().equals("www.instagram.com")) {
                    this.activity.downloadMedia(urlText);
                } else {
                    AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e) {
                // Errors from new URL land here. WEB_URL accepts text without a scheme, but new URL
                // throws for it.
                e.printStackTrace();
                AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.enter_valid_url));
            }
        } else {
            // This message comes from getString on the activity rather than from getResources.
            AppUtils.showToast(this.activity, this.activity.getString(R.string.no_net_conn));
        }
    }
}

/*
 * Validates the link typed into GALActivityDownTwitter and, when it points at twitterDomain or a
 * subdomain, extracts the numeric tweet id and passes it to fetchTweet. Empty text, a link that
 * fails the pattern, no network, another host and a missing scheme each end with a toast. A
 * matching host without a parseable id returns with no message.
 */
package app.handlers;

import android.util.Patterns;
import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownTwitter;
import com.misanex.hdgallery.gallery2020.R;

import java.net.URL;

public class UrlCheckClickListener implements View.OnClickListener {
    public final GALActivityDownTwitter activity;

    public UrlCheckClickListener(GALActivityDownTwitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String enteredUrl = activity.etText.getText().toString();
        String message;

        // Empty input is checked first so it gets its own message rather than the invalid-URL one.
        if (enteredUrl.equals("")) {
            message = activity.getResources().getString(R.string.enter_url);
            AppUtils.showToast(activity, message);
        } else if (Patterns.WEB_URL.matcher(enteredUrl).matches()) {
            // The network check comes before any parsing, so offline users see no_net_conn even
            // for links to other hosts.
            if (AppUtils.isNetworkConnected(activity)) {
                try {
                    AppUtils.prepareConnection();
                    // Only twitterDomain and its subdomains are handled. Any other valid URL gets the
                    // enter-URL toast.
                    if (AppUtils.isOnDomain(new URL(activity.etText.getText().toString()).getHost(), activity.twitterDomain)) {
                        String url = activity.etText.getText().toString();
                        // The tweet id is the sixth path segment, before any query string
                        Long tweetId;
                        try {
                            tweetId = Long.parseLong(url.split("\\/")[5].split("\\?")[0]);
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            // Paths too short to have element 5 and non-numeric ids both end here.
                            tweetId = null;
                        }
                        if (tweetId != null) {
                            activity.fetchTweet(String.valueOf(tweetId));
                        }
                        // Returning here keeps the fall-through toast below from also appearing.
                        return;
                    }
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.enter_url));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A link without a scheme matches the pattern but is no URL.
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.enter_valid_url));
                }
            } else {
                message = activity.getString(R.string.no_net_conn);
                AppUtils.showToast(activity, message);
            }
        } else {
            message = activity.getResources().getString(R.string.enter_valid_url);
            AppUtils.showToast(activity, message);
        }
    }
}

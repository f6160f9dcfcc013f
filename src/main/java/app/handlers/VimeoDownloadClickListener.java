/*
 * Checks the URL typed on the Vimeo screen and either starts a background fetch or shows a toast
 * explaining why it can't.
 */
package app.handlers;

import android.view.View;
import android.webkit.URLUtil;

import app.fonts.FontUtils;
import app.gallery.AppUtils;
import app.tasks.UrlFetchTask;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVimeo;
import com.misanex.hdgallery.gallery2020.R;

public class VimeoDownloadClickListener implements View.OnClickListener {

    private final GALActivityDownVimeo activity;

    public VimeoDownloadClickListener(GALActivityDownVimeo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GALActivityDownVimeo activity = this.activity;
        String message;
        // Each check trims the text, so a field with only spaces counts as empty and shows the
        // "enter URL" message.
        if (activity.urlEditText.getText().toString().trim().equals("")) {
            message = activity.getResources().getString(R.string.enter_url);
        } else if (URLUtil.isValidUrl(activity.urlEditText.getText().toString().trim())) {
            if (AppUtils.isNetworkConnected(activity)) {
                UrlFetchTask getFile = new UrlFetchTask(activity, new FontUtils(activity));
                // The untrimmed text is passed to the task, and the method returns early so that
                // no toast is shown.
                getFile.execute(activity.urlEditText.getText().toString());
                return;
            } else {
                message = activity.getString(R.string.no_net_conn);
            }
        } else {
            message = activity.getResources().getString(R.string.enter_valid_url);
        }
        // This toast line is reached only on the three failure paths, each of which sets message.
        AppUtils.showToast(activity, message);
    }
}

/*
 * Click handler that works as a login toggle on GALActivityDownFacebook. When the isFbLogin
 * preference is false, it opens GALActivityDownFBLogin for a result. Otherwise it asks for
 * confirmation in a dialog. Yes clears isFbLogin, fbKey and fbCookies, unchecks loginSwitch and
 * hides the stories views; cancel only dismisses the dialog.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.gallery.PrefsManager;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFBLogin;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownFacebook;
import com.misanex.hdgallery.gallery2020.R;

public class FbLoginClickListener implements View.OnClickListener {
    public final GALActivityDownFacebook facebookActivity;

    public FbLoginClickListener(GALActivityDownFacebook facebook) {
        this.facebookActivity = facebook;
    }

    @Override
    public final void onClick(View view) {
        if (!PrefsManager.getInstance(facebookActivity).getBooleanPref("isFbLogin")) {
            Intent intent = new Intent(facebookActivity, GALActivityDownFBLogin.class);
            // Request code 100; the login screen's result is delivered to the activity's
            // onActivityResult, not to this listener.
            facebookActivity.startActivityForResult(intent, 100);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(facebookActivity);
        builder.setPositiveButton(facebookActivity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                PrefsManager.getInstance(facebookActivity).putBoolean("isFbLogin", Boolean.FALSE);
                PrefsManager.getInstance(facebookActivity).putString("fbKey", "");
                PrefsManager.getInstance(facebookActivity).putString("fbCookies", "");
                // The flag was set to false just above, so this re-read lets the switch follow the
                // stored value instead of assuming the write took effect.
                if (PrefsManager.getInstance(facebookActivity).getBooleanPref("isFbLogin")) {
                    facebookActivity.loginSwitch.setChecked(true);
                } else {
                    facebookActivity.loginSwitch.setChecked(false);
                    facebookActivity.storiesLayout.setVisibility(View.GONE);
                    facebookActivity.storiesRecyclerView.setVisibility(View.GONE);
                    TextView textView = (TextView) facebookActivity.findViewById(R.id.tvViewStories);
                    Resources resources = facebookActivity.getResources();
                    CharSequence text = resources.getText(R.string.view_stories);
                    textView.setText(text);
                }
                // Cancelling, unlike dismissing, also fires a cancel listener, and this dialog has
                // none set.
                dialog.cancel();
            }
        });
        builder.setNegativeButton(facebookActivity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        // The dialog gets only a title, taken from do_u_want_to_download_media_from_pvt, and no
        // message.
        String title = facebookActivity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt);
        alert.setTitle(title);
        alert.show();
    }
}

/*
 * Switches Instagram login on or off from one control. When logged out it opens the login screen
 * for a result. When logged in it asks for confirmation, then clears the stored login flag and the
 * session values and resets the layout to the logged-out state.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.gallery.PrefsManager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownLogin;
import com.misanex.hdgallery.gallery2020.R;

/**
 * Toggles the Instagram login: starts GALActivityDownLogin to log in, or clears the session after a confirmation prompt.
 */
public class InstagramLoginClickListener implements View.OnClickListener {
    public final GALActivityDownInstagram activity;

    public InstagramLoginClickListener(GALActivityDownInstagram activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!new PrefsManager(this.activity).getBooleanPref("IsInstaLogin")) {
            // Request code 100 identifies this login result in the activity's onActivityResult.
            this.activity.startActivityForResult(new Intent(this.activity, GALActivityDownLogin.class), 100);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setPositiveButton(this.activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The flag is cleared first, then the cookie, csrf, session id and user id values
                // are each set to empty strings.
                PrefsManager.getInstance(InstagramLoginClickListener.this.activity).putBoolean("IsInstaLogin", Boolean.FALSE);
                PrefsManager.getInstance(InstagramLoginClickListener.this.activity).putString("Cookies", "");
                PrefsManager.getInstance(InstagramLoginClickListener.this.activity).putString("csrf", "");
                PrefsManager.getInstance(InstagramLoginClickListener.this.activity).putString("session_id", "");
                PrefsManager.getInstance(InstagramLoginClickListener.this.activity).putString("user_id", "");
                // The flag is read back from preferences, and the switch and panels follow the
                // stored value rather than assuming the write took effect.
                if (new PrefsManager(InstagramLoginClickListener.this.activity).getBooleanPref("IsInstaLogin")) {
                    InstagramLoginClickListener.this.activity.loginSwitch.setChecked(true);
                } else {
                    InstagramLoginClickListener.this.activity.loginSwitch.setChecked(false);
                    InstagramLoginClickListener.this.activity.loggedInPanel.setVisibility(View.GONE);
                    InstagramLoginClickListener.this.activity.loggedInButton.setVisibility(View.GONE);
                    ((TextView) InstagramLoginClickListener.this.activity.findViewById(R.id.tvViewStories)).setText(InstagramLoginClickListener.this.activity.getResources().getText(R.string.login_insta));
                    InstagramLoginClickListener.this.activity.loggedInLayout.setVisibility(View.GONE);
                    InstagramLoginClickListener.this.activity.loginPromptLayout.setVisibility(View.VISIBLE);
                }
                // The dialog is cancelled only after the views are updated.
                dialogInterface.cancel();
            }
        });
        // The negative button uses the shared cancel listener, so cancelling leaves the stored
        // session untouched.
        builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), CancelDialogClickListener.instance);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(this.activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        alertDialog.show();
    }
}

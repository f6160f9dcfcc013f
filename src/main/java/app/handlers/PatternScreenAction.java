/*
 * Ad-close callback for the forgot-password submit step that opens GALActivitySetPatternScreen
 * from the activity held by the given SubmitClickListener.
 */
package app.handlers;

import android.content.Intent;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityForgetPassword;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySetPatternScreen;
import com.DallaNor.AdmobAds;

public final class PatternScreenAction implements AdmobAds.AdCloseListener {
    public final GALActivityForgetPassword.SubmitClickListener forgetPasswordListener;

    public PatternScreenAction(GALActivityForgetPassword.SubmitClickListener forgetPasswordListener) {
        this.forgetPasswordListener = forgetPasswordListener;
    }

    @Override
    public final void onClosed() {
        forgetPasswordListener.activity.startActivity(new Intent(forgetPasswordListener.activity, GALActivitySetPatternScreen.class));
        // Finishing after startActivity removes the forgot-password screen from the back stack, so
        // Back does not return to it.
        forgetPasswordListener.activity.finish(); // kill current activity
    }
}

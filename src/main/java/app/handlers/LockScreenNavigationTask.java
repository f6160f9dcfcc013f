/*
 * Navigates after an ad closes, chosen by mode: mode 0 takes a lock screen forgot-password
 * listener and opens the forgot-password screen; any other mode takes a saved-items callback and
 * opens the saved screen from the fragment. A target whose type does not match its mode fails with
 * ClassCastException.
 */
package app.handlers;

import android.content.Intent;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityForgetPassword;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityLockScreen;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityMySaved;

import app.gallery2.AllMediaFragment;

public final class LockScreenNavigationTask implements AdmobAds.AdCloseListener {

    private final int mode;
    private final Object target;

    public LockScreenNavigationTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClosed() {
        switch (mode) {
            case 0:
                // Casting at close time means a wrong target type only fails once the ad is
                // dismissed.
                GALActivityLockScreen.ForgotPasswordClickListener listener = (GALActivityLockScreen.ForgotPasswordClickListener) target;
                listener.activity.startActivity(new Intent(listener.activity, GALActivityForgetPassword.class));
                // The lock screen finishes after starting the password screen, so back does not
                // return to it.
                listener.activity.finish();
                break;
            default:
                // The fragment is found through callback.parent.fragment and opens the saved-items
                // screen through launchIntent.
                AllMediaFragment.SavedClickListener.Callback callback = (AllMediaFragment.SavedClickListener.Callback) target;
                AllMediaFragment.SavedClickListener clickListener = callback.parent;
                AllMediaFragment fragment = clickListener.fragment;
                fragment.launchIntent(new Intent(fragment.requireActivity(), GALActivityMySaved.class));
                return;
        }
    }
}

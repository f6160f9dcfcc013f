/*
 * Keeps an untyped receiver and argument, and when the ad-close callback fires, casts them to the
 * video status fragment and an Intent and starts that activity.
 */
package app.gallery2;

import android.content.Intent;

import com.DallaNor.AdmobAds;


// An ad-close callback: the fragment starts the intent.
public final class EventCheckCallback implements AdmobAds.AdCloseListener {
    public final Object receiver;
    public final Object argument;

    public EventCheckCallback(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void onClosed() {
        ((ScopedVideoStatusFragment) receiver).startActivity((Intent) argument);
    }

}

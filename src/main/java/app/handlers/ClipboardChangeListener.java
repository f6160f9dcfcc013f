/*
 * Clipboard listener that, whenever the primary clip changes, passes the text of the clip's first
 * item to the main activity's showNotification.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownMain;

public class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final GALActivityDownMain mainActivity;

    public ClipboardChangeListener(GALActivityDownMain main) {
        this.mainActivity = main;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip;
        CharSequence text;
        // A null clip, an empty clip or an item with no text throws inside this try, so the change
        // is only logged and no notification appears.
        try {
            clip = mainActivity.clipboardManager.getPrimaryClip();
            text = clip.getItemAt(0).getText();
            mainActivity.showNotification(text.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
